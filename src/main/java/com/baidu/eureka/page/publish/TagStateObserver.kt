/*
 * Chooses the tag screen's state from a load event: error, empty or content.
 */
package com.baidu.eureka.page.publish

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.ErrorCode

class TagStateObserver(private val fragment: LessonTagFragment) : Observer<LessonTagViewModel.LessonTagEvent>
{
    override fun onChanged(event: LessonTagViewModel.LessonTagEvent?)
    {
        // A null event or any code other than SUCCESS shows the error view. On success the empty
        // view shows only when usedTagList and allTagList are both null or empty. Otherwise the
        // content view shows and the adapter refreshes, which is skipped if mAdapter is null.
        if(event != null && event.errorCode == ErrorCode.SUCCESS)
        {
            if(fragment.viewModel.usedTagList.isNullOrEmpty() && fragment.viewModel.allTagList.isNullOrEmpty())
                fragment.showEmptyView()
            else
            {
                fragment.showContentView()
                fragment.mAdapter?.notifyDataSetChanged()
            }
        }
        else
        {
            fragment.showErrorView()
        }
    }
}
