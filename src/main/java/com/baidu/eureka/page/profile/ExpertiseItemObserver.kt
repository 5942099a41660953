/*
 * Each emitted expertise edit item is added as a new row in the owner's expertise list view.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class ExpertiseItemObserver(private val owner: ProfileFragment) : Observer<EditItemViewModel> {

    override fun onChanged(editItemViewModel: EditItemViewModel?) {
        val expertiseRecyclerView = owner.binding.expertiseLayout
        owner.itemAdd(expertiseRecyclerView, editItemViewModel)
    }
}
