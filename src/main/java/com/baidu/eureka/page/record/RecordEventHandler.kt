/*
 * Forwards every recorder event code to the view model's setRecordPosition, unchanged, as an Int.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.recorder.recorder.Recorder

/**
 * Recorder.RecordEventListener -> AudioRecorderViewModel.setRecordPosition
 */
internal class RecordEventHandler(private val viewModel: AudioRecorderViewModel) : Recorder.RecordEventListener {

    override fun onRecordEvent(event: Int) {
        viewModel.setRecordPosition(event)
    }
}
