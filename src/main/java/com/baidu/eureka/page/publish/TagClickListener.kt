/*
 * Selects a tag on click through the adapter's fragment, but only while the shared selected flag
 * is set.
 */
package com.baidu.eureka.page.publish

import android.view.View
import com.baidu.eureka.databinding.TagItemBinding
import com.baidu.eureka.network.LessonContentTag
import kotlin.jvm.internal.Ref

class TagClickListener(val selectedFlag : Ref.BooleanRef, val owner : LessonTagFragment.TagAdapter, val binding: TagItemBinding


                       , val tagRef : Ref.ObjectRef<LessonContentTag>, val hasTagFlag : Ref.BooleanRef) : View.OnClickListener
{
    // The Ref boxes are shared and mutable, so the flag and the tag are read at click time, not
    // when the listener was made.
    override fun onClick(view : View)
    {
        if(selectedFlag.element)
            owner.fragment.tagSelected(tagRef.element)
    }
}
