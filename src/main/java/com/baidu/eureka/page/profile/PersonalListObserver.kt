/*
 * Each emitted list of edit items, passed on unchanged, rebuilds the owner's personal list view.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class PersonalListObserver(private val owner: ProfileFragment) : Observer<List<EditItemViewModel>> {

    override fun onChanged(modelList: List<EditItemViewModel>?) {
        val personalRecyclerView = owner.getBinding().personalLayout
        owner.initView(personalRecyclerView, modelList)
    }
}
