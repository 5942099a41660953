/*
 * Opens the view model's uri with its title through WebViewUtils, using the fragment's current
 * activity.
 */
package com.baidu.eureka.page.publish

import android.view.View
import com.baidu.eureka.page.web.WebViewUtils

class OpenWebClickListener(private val fragment: CommonPublishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewUtils.openUrl(fragment.activity, fragment.viewModel.uri, fragment.viewModel.title)
    }
}
