/*
 * When an expertise item is emitted, it is deleted from the owner's view model first, then its row
 * is removed from the expertise list.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class ExpertiseEditObserver(private val owner: ProfileFragment) : Observer<EditItemViewModel> {

    override fun onChanged(editItemViewModel: EditItemViewModel?) {
        owner.viewModel.delExpertise(editItemViewModel)
        val expertiseRecyclerView = owner.binding.expertiseLayout
        owner.itemRemove(expertiseRecyclerView, editItemViewModel)
    }
}
