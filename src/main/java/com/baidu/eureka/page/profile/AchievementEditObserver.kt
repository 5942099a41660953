package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class AchievementEditObserver(private val owner: ProfileFragment) : Observer<EditItemViewModel> {

    /**
     * The view model receives the edited row before it is removed from the achievement list.
     */
    override fun onChanged(editItemViewModel: EditItemViewModel?) {
        owner.getViewModel().achievementEdit(editItemViewModel)
        val achievementRecyclerView = owner.getBinding().achievementLayout
        owner.itemRemove(achievementRecyclerView, editItemViewModel)
    }
}
