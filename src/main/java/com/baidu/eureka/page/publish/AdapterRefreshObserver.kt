/*
 * Redraws the tag fragment's whole list on every lesson-tag event, ignoring the event itself, even
 * when it is null.
 */
package com.baidu.eureka.page.publish

import android.arch.lifecycle.Observer

class AdapterRefreshObserver(private val fragment: LessonTagFragment) : Observer<LessonTagViewModel.LessonTagEvent>
{
    override fun onChanged(event: LessonTagViewModel.LessonTagEvent?)
    {
        fragment.mAdapter?.notifyDataSetChanged()
    }
}
