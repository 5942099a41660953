/*
 * Handles a close tap by finishing the host activity, unless the fragment's isBackPressed check
 * returns true.
 */
package com.baidu.eureka.page.publish

import android.view.View

class CloseClickListener(private val fragment: CommonPublishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isBackPressed()) {
            return
        } else {
            fragment.activity!!.finish()
        }
    }
}
