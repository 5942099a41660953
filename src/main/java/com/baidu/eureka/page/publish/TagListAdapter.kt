/*
 * Backs a list view with the view model's tagList and reads that list on every call, so edits
 * appear after notifyDataSetChanged. Each row keeps a TagHolder in its view tag, and every bind
 * attaches a new RemoveTagClickListener that holds that row's tag.
 */
package com.baidu.eureka.page.publish

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.baidu.eureka.R
import com.baidu.eureka.network.LessonContentTag
import kotlin.jvm.internal.Ref

class TagListAdapter(internal val fragment: CommonPublishFragment) : BaseAdapter() {
    override fun getCount(): Int {
        return fragment.viewModel.tagList.size
    }

    override fun getItem(position: Int): Any {
        return fragment.viewModel.tagList[position]
    }

    /**
     * The position doubles as the id, so ids shift after a tag is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: CommonPublishFragment.TagHolder

        // Only a new row inflates the layout and creates a holder; a recycled row relies on the
        // holder stored here, or the cast below fails.
        if (convertView == null) {
            view = View.inflate(fragment.context, R.layout.layout_item_common_publish_tag, null)
            holder = CommonPublishFragment.TagHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as CommonPublishFragment.TagHolder
        }

        // The Ref carries this row's tag into the delete listener.
        val tagRef = Ref.ObjectRef<LessonContentTag>()
        tagRef.element = getItem(position) as LessonContentTag

        holder.tagText.text = tagRef.element.name
        holder.tagDescText.text = tagRef.element.desc
        holder.deleteView.setOnClickListener(RemoveTagClickListener(this, tagRef))

        // The divider is hidden only under the last row, so with three tags position 2 hides it;
        // the else branch restores it on recycled rows.
        if (position == count - 1) {
            holder.divider.visibility = View.INVISIBLE
        } else {
            holder.divider.visibility = View.VISIBLE
        }

        return view
    }
}
