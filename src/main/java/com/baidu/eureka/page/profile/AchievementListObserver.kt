/*
 * Each emitted list of edit items, null included, is passed unchanged to the owner, which rebuilds
 * the achievement list view from it.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class AchievementListObserver(private val owner: ProfileFragment) : Observer<List<EditItemViewModel>> {

    override fun onChanged(modelList: List<EditItemViewModel>?) {
        val achievementRecyclerView = owner.getBinding().achievementLayout
        owner.initView(achievementRecyclerView, modelList)
    }
}
