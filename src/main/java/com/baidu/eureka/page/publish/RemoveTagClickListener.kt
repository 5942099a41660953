/*
 * Deletes one tag from the view model's tagList and redraws the list through the adapter.
 */
package com.baidu.eureka.page.publish

import android.view.View
import com.baidu.eureka.network.LessonContentTag
import kotlin.jvm.internal.Ref

class RemoveTagClickListener(private val adapter: TagListAdapter, private val tagRef: Ref.ObjectRef<LessonContentTag>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // remove matches by equals and drops only the first equal tag; if the tag is already gone,
        // the list stays unchanged.
        adapter.fragment.viewModel.tagList.remove(tagRef.element)
        adapter.notifyDataSetChanged()
    }
}
