/*
 * Binding action that sends each tap on the play button to the view model's click handler.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.framework.binding.command.BindingAction

internal class ActionButtonClickCallback(private val viewModel: AudioViewModel) : BindingAction {
    override fun call() {
        viewModel.doActionBtnClick()
    }
}
