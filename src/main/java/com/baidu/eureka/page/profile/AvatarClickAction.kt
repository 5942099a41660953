/*
 * Handles a tap on the avatar entry. While the profile is not editable it only shows the verify
 * tip; otherwise it sends the card's avatar on the avatar event.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.network.CardAvatar

class AvatarClickAction(private val viewModel: ProfileViewModel) : BindingAction {
    override fun call() {
        if (!viewModel.getStatusEditable()) {
            viewModel.showToast(R.string.profile_verify_tips)
        } else {
            // When a card exists but has no avatar, an empty one is stored in the card first, so
            // the event carries that same object.
            if (viewModel.mCardInfo.get()?.avatar == null) {
                viewModel.mCardInfo.get()?.avatar = CardAvatar()
            }
            viewModel.uc.avatarEvent
                .value = viewModel.mCardInfo.get()?.avatar
        }
    }
}
