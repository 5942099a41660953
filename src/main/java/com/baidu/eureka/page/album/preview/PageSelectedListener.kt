/*
 * Pager listener that asks the preview fragment to refresh its subscript state for each newly
 * selected page.
 */
package com.baidu.eureka.page.album.preview

import android.support.v4.view.ViewPager

class PageSelectedListener(private val owner: PreviewFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        owner.setSubscriptState(position)
    }
}
