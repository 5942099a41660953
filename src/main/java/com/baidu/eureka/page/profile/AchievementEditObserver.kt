/*
 * When an achievement edit item is emitted, it is deleted from the owner's view model first, then
 * its row is removed from the achievement list.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class AchievementEditObserver(private val owner: ProfileFragment) : Observer<EditItemViewModel> {

    override fun onChanged(editItemViewModel: EditItemViewModel?) {
        owner.viewModel.delAchievement(editItemViewModel)
        val achievementRecyclerView = owner.binding.achievementLayout
        owner.itemRemove(achievementRecyclerView, editItemViewModel)
    }
}
