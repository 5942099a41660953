/*
 * Creates and binds RecyclerView rows for edit items through data binding. Creation inflates the
 * row layout with its binding attached to the root view. Binding fetches that binding again and
 * gives the item view model the row's context and adapter position. It also picks the action icon:
 * an arrow for personal items and a delete icon for every other type.
 */
package com.baidu.eureka.page.profile

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.R
import com.baidu.eureka.databinding.EditItemBinding
import com.baidu.eureka.network.CardPersonal
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider as ItemViewProvider

class EditItemProvider : ItemViewProvider<EditItemViewModel, EditItemProvider.InfoHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): InfoHolder {
        val binding = DataBindingUtil.inflate<EditItemBinding>(inflater, R.layout.layout_edit_item, parent, false)
        return InfoHolder(binding.root)
    }

    override fun bindViewHolder(holder: InfoHolder, itemViewModel: EditItemViewModel) {
        val binding = DataBindingUtil.getBinding<EditItemBinding>(holder.itemView)
        binding?.run {
            itemViewModel.setContext(holder.itemView.context)
            itemViewModel.position = holder.adapterPosition
            viewModel = itemViewModel
            // Applies the bindings at once, so a recycled row shows this item rather than the
            // previous one.
            executePendingBindings()
        }
        if (itemViewModel.objectData is CardPersonal) {
            binding?.actionButton?.setImageResource(R.drawable.ic_publish_arrow)
        } else {
            binding?.actionButton?.setImageResource(R.drawable.ic_profile_delete)
        }
    }

    class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
