package com.baidu.eureka.page.profile

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.network.CardPersonal

class PersonalClickAction(private val viewModel: ProfileViewModel) : BindingAction {
    override fun call() {
        if (!viewModel.isVerified()) {
            viewModel.showToast(R.string.profile_verify_tips)
        } else {
            // Reuses the card's personal entry when present. Otherwise it posts a new CardPersonal
            // that, unlike the avatar action's, is not attached to the card.
            if (viewModel.cardInfo.get()?.personal != null) {
                viewModel.events.personal
                    .value = viewModel.cardInfo.get()?.personal
            } else {
                viewModel.events.personal.value = CardPersonal()
            }

        }
    }
}
