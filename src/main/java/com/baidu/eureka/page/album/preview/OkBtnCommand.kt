/*
 * Binding action that fires the view model's single live event, notifying whatever observes it.
 */
package com.baidu.eureka.page.album.preview

import com.baidu.eureka.framework.binding.command.BindingAction

class OkBtnCommand(private val viewModel: PreviewViewModel) : BindingAction {

    override fun call() {
        viewModel.uc.singleLiveEvent.call()
    }
}
