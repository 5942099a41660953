/*
 * Binding action that, when invoked, fires the view model's back event with no payload.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction

internal class CommonPublishCallback internal constructor(private val viewModel: CommonPublishViewModel) : BindingAction {
    override fun call() {
        viewModel.uc.backEvent.sendNull()
    }
}
