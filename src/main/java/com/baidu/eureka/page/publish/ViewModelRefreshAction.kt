/*
 * Reloads tag data by asking the view model to fetch it again.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction

class ViewModelRefreshAction(val viewModel : LessonTagViewModel) : BindingAction
{
    override fun call()
    {
        viewModel.fetchData()
    }
}
