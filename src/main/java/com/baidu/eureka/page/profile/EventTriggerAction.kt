/*
 * Fires the album event with no payload; AlbumObserver turns this into opening the album picker.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.framework.binding.command.BindingAction

class EventTriggerAction(private val viewModel: AvatarViewModel) : BindingAction {
    override fun call() {
        viewModel.uc.albumEvent.sendNull()
    }
}
