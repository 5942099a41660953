/*
 * Turns the typed tag text into a new tag when the text is non-empty and the tag is not already
 * present.
 */
package com.baidu.eureka.page.publish

import android.text.TextUtils
import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.network.LessonContentTag

class AddTagAction(val viewModel: LessonTagViewModel) : BindingAction
{
    override fun call()
    {
        // Null or empty text does nothing; a duplicate, as judged by tagIsExist, only shows a
        // toast; otherwise the tag is assigned to uc.tagSubject for its observers.
        if(!TextUtils.isEmpty(viewModel.tagText.get()))
        {
            val tag = LessonContentTag()
            tag.name = viewModel.tagText.get()
            if(viewModel.tagIsExist(tag))
                viewModel.showToast(R.string.tag_exist)
            else
                viewModel.uc.tagSubject.value = tag
        }
    }
}
