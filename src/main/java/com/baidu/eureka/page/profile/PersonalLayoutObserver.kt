/*
 * Handles removal of a personal item: notifies the view model first, then has the fragment drop
 * the item from personalLayout.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

internal class PersonalLayoutObserver<T>(private val owner: ProfileFragment) : Observer<EditItemViewModel> {
    override fun onChanged(t: EditItemViewModel?) {
        owner.viewModel.onItemRemoved()
        // 动态删除个人信息设置
        owner.itemRemove(owner.binding.personalLayout, t)
    }
}
