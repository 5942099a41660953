/*
 * Opens personal info editing when the profile is editable; otherwise it shows the verify tip.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.network.CardPersonal

class PersonalClickAction(private val viewModel: ProfileViewModel) : BindingAction {
    override fun call() {
        if (!viewModel.getStatusEditable()) {
            viewModel.showToast(R.string.profile_verify_tips)
        } else {
            // The event carries the card's existing personal data when present. Otherwise it
            // carries a blank CardPersonal, which, unlike the avatar case, is not stored back into
            // the card.
            if (viewModel.mCardInfo.get()?.personal != null) {
                viewModel.uc.personalEvent
                    .value = viewModel.mCardInfo.get()?.personal
            } else {
                viewModel.uc.personalEvent.value = CardPersonal()
            }

        }
    }
}
