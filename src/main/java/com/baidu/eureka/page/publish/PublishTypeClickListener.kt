/*
 * Opens the lesson tag screen for the current publish type by passing the fragment, a numeric
 * content type and REQUEST_LESSON_TAG to LessonTagFragment.launch.
 */
package com.baidu.eureka.page.publish

import android.view.View

class PublishTypeClickListener(private val fragment: CommonPublishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val type: CommonPublishFragment.PublishType = fragment.viewModel.mType

        // This when is an expression, so it must cover every PublishType; a new enum value will
        // not compile until it gets a code here, and DOC_PDF, for example, maps to 4.
        val contentType = when (type) {
            CommonPublishFragment.PublishType.AUDIO -> 5
            CommonPublishFragment.PublishType.ARTICLE -> 2
            CommonPublishFragment.PublishType.GRAPHIC -> 3
            CommonPublishFragment.PublishType.DOC_PDF -> 4
            CommonPublishFragment.PublishType.DOC_URL -> 7
        }

        LessonTagFragment.launch(fragment, contentType, CommonPublishFragment.REQUEST_LESSON_TAG)
    }
}
