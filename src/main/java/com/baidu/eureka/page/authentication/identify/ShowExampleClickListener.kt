/*
 * Calls showExampleFragment(true) on AuthAddIdentityFragment when the attached view is clicked.
 */
package com.baidu.eureka.page.authentication.identify

import android.view.View

/**
 * 显示案例的点击事件
 */
class ShowExampleClickListener(private val fragment: AuthAddIdentityFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showExampleFragment(true)
    }
}
