/*
 * Recycler item provider for lesson rows: createViewHolder inflates the row layout through data
 * binding so the binding stays attached to the root view, and bindViewHolder later fetches that
 * binding, sizes the cover from the view model and binds it.
 */
package com.baidu.eureka.page.profile.lesson

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.eureka.R
import com.baidu.eureka.databinding.LayoutEditItemLessonBinding
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider as ItemViewProvider

/**
 * Provider
 *
 */
class LessonProvider : ItemViewProvider<LessonViewModel, LessonProvider.LessonHolder>() {
    class LessonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LessonHolder =
            LessonHolder(DataBindingUtil.inflate<LayoutEditItemLessonBinding>(inflater, R.layout.layout_edit_item_lesson, parent, false).root)

    override fun bindViewHolder(holder: LessonHolder, viewModel: LessonViewModel) {
        /**
         * getBinding finds a binding only because the root was inflated through DataBindingUtil;
         * if it returns null, the row is left unbound.
         */
        val binding = DataBindingUtil.getBinding<LayoutEditItemLessonBinding>(holder.itemView)
        if (binding != null) {
            binding.cover.layoutParams.apply {
                width = viewModel.coverWidth
                height = viewModel.coverHeight
                // Reassigning layoutParams makes the cover request a layout with the new size.
                binding.cover.layoutParams = this
            }
            binding.viewModel = viewModel
            // Binding runs now rather than on the next frame, so a recycled row does not keep
            // showing the previous lesson.
            binding.executePendingBindings()
        }
    }

}
