/*
 * Binding action that, when called, runs the recorder view model's handleRollbackClick and then
 * updateRecordButtons, in that order.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.framework.binding.command.BindingAction

internal class RecorderResetAction(private val viewModel: AudioRecorderViewModel) :
    BindingAction {
    override fun call() {
        AudioRecorderViewModel.handleRollbackClick(viewModel)
        AudioRecorderViewModel.updateRecordButtons(viewModel)
    }
}
