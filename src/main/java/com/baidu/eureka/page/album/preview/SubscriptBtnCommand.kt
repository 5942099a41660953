/*
 * Binding action that posts 7001 on RxBus, then finishes the view model's page.
 */
package com.baidu.eureka.page.album.preview

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.rxbus.RxBus

class SubscriptBtnCommand(private val viewModel: PreviewViewModel): BindingAction {

    override fun call() {
        RxBus.getDefault().post(7001)
        viewModel.finish()
    }
}
