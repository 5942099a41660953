/*
 * Forwards each observed tag, null included, to the fragment's tagSelected.
 */
package com.baidu.eureka.page.publish

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.LessonContentTag

class TagSelectObserver(private val fragment: LessonTagFragment) : Observer<LessonContentTag>
{
    override fun onChanged(tag: LessonContentTag?)
    {
        fragment.tagSelected(tag)
    }
}
