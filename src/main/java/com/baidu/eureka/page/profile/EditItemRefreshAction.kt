/*
 * Posts an edit event on the view model's uc holder for expertise or achievement items, choosing
 * the event by data type; other types are ignored.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.network.CardExpertise

class EditItemRefreshAction(val item: EditItemViewModel, private val viewModel: ProfileViewModel) : BindingAction {

    override fun call() {
        when(item.objectData) {
            is CardExpertise -> viewModel.uc.expertiseEditEvent.value = item
            is CardAchievement -> viewModel.uc.achievementEditEvent.value = item
        }
    }
}
