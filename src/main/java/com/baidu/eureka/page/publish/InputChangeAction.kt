/*
 * Switches the tag screen between the list and the tag layout as the input changes, then stores
 * the text.
 */
package com.baidu.eureka.page.publish

import android.text.TextUtils
import com.baidu.eureka.framework.binding.command.BindingConsumer

class InputChangeAction(val viewModel: LessonTagViewModel) : BindingConsumer<String>
{
    override fun call(t: String?)
    {
        // TextUtils.isEmpty counts null as empty, so null input shows the tag layout and is still
        // stored in tagText.
        if(!TextUtils.isEmpty(t))
        {
            viewModel.showList.set(true)
            viewModel.setTagLayoutShow(false)
        }
        else
        {
            viewModel.showList.set(false)
            viewModel.setTagLayoutShow(true)
        }
        viewModel.tagText.set(t)
    }
}
