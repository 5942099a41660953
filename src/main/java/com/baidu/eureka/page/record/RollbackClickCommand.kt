/*
 * Runs the view model's handleRecordAction each time the bound action is called.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.framework.binding.command.BindingAction

internal class RollbackClickCommand(private val viewModel: AudioRecorderViewModel) : BindingAction {

    override fun call() {
        viewModel.handleRecordAction()
    }
}
