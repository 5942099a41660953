package com.baidu.eureka.page.record

import com.baidu.eureka.base.binding.command.BindingAction

class RecorderCallback(private val model: AudioRecorderViewModel) : BindingAction {
    /**
     * Binding action that only forwards to notifyRecordFinished on the view model.
     */
    override fun call() {
        model.notifyRecordFinished()
    }
}
