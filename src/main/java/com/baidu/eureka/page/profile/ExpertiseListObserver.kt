/*
 * Each emitted list of edit items, passed on as is even when null, rebuilds the owner's expertise
 * list view.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class ExpertiseListObserver(private val owner: ProfileFragment) : Observer<List<EditItemViewModel>> {

    override fun onChanged(modelList: List<EditItemViewModel>?) {
        val expertiseRecyclerView = owner.binding.expertiseLayout
        owner.initView(expertiseRecyclerView, modelList)
    }
}
