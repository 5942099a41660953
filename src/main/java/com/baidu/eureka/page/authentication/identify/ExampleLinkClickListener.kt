/*
 * Calls showExampleFragment(true) on AuthIdentityChangeFragment when the attached view is clicked.
 */
package com.baidu.eureka.page.authentication.identify

import android.view.View

/**
 * 查看案例点击事件
 */
class ExampleLinkClickListener(private val fragment: AuthIdentityChangeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showExampleFragment(true)
    }
}
