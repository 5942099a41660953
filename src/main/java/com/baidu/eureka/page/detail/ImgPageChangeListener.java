/*
 * Keeps the image fragment's position indicator in step with the pager by passing each newly
 * selected page index to updateIndicator.
 */
package com.baidu.eureka.page.detail;

import android.support.v4.view.ViewPager;

class ImgPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ImgDetailFragment fragment;

    ImgPageChangeListener(ImgDetailFragment imgDetailFragment) {
        this.fragment = imgDetailFragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.updateIndicator(position);
    }
}
