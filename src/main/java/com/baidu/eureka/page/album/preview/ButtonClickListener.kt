/*
 * Click listener that runs the adapter's itemClicked lambda, whichever view was clicked.
 */
package com.baidu.eureka.page.album.preview

import android.view.View

/**
 * 页面条目点击
 */
class ButtonClickListener(private val target: PreviewFragment.MyPagerAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        target.itemClicked.invoke()
    }
}
