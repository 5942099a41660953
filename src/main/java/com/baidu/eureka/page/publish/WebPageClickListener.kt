/*
 * Starts WebActivity with a PDF intent built from the view model's uri and title; it throws if the
 * fragment has no activity.
 */
package com.baidu.eureka.page.publish

import android.view.View
import com.baidu.eureka.page.web.WebActivity

class WebPageClickListener(private val fragment: CommonPublishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity!!
        activity.startActivity(WebActivity.createPdfIntent(fragment.activity, fragment.viewModel.uri, fragment.viewModel.title))
    }
}
