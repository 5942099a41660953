/*
 * Calls showExampleFragment(false) on AuthAddIdentityFragment when the attached view is clicked.
 */
package com.baidu.eureka.page.authentication.identify

import android.view.View

/**
 * 隐藏案例的点击事件
 */
class HideExampleClickListener(private val fragment: AuthAddIdentityFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.showExampleFragment(false)
    }
}
