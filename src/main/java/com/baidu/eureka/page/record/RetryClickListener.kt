/*
 * Clicking the empty view's refresh button restarts loading through the fragment.
 */
package com.baidu.eureka.page.record

import android.view.View

internal class RetryClickListener(private val fragment : LocalAudioFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.loadData()
    }

}
