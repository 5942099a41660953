/*
 * Binding action that passes true to the recorder view model's setCompleted and then calls
 * stopRecordingSession, in that order.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.framework.binding.command.BindingAction

internal class RecorderStartAction(private val viewModel: AudioRecorderViewModel) :
    BindingAction {
    override fun call() {
        AudioRecorderViewModel.setCompleted(viewModel, true)
        AudioRecorderViewModel.stopRecordingSession(viewModel)
    }
}
