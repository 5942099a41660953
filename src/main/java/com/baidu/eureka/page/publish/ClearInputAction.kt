/*
 * Empties the tag input by setting the view model's tagText to an empty string.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction

class ClearInputAction(val viewModel: LessonTagViewModel) : BindingAction
{
    override fun call()
    {
        viewModel.tagText.set("")
    }
}
