/*
 * Binding action that forwards each call to the view model's notifyRecordFinished.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.framework.binding.command.BindingAction

class RecorderCallback(private val model: AudioRecorderViewModel) : BindingAction {
    override fun call() {
        model.notifyRecordFinished()
    }
}
