/*
 * Handles a tap on the achievement entry. While the profile is not editable it only shows the
 * verify tip; otherwise it posts a new empty achievement to the view model's achievement event.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.network.CardAchievement

class AchievementClickAction(private val viewModel: ProfileViewModel) : BindingAction {
    override fun call() {
        if (!viewModel.getStatusEditable()) {
            viewModel.showToast(R.string.profile_verify_tips)
        } else {
            val achievement = CardAchievement()
            viewModel.uc.achievementEvent.value = achievement
        }

    }
}
