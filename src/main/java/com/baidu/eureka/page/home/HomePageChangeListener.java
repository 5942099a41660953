/*
 * Reacts only to page selection; the scroll callbacks are empty. On selection it looks up the
 * chosen index in the HomeFragment's fragments list. A MasterFragment there is marked visible, and
 * a VideoListFragment is told it is initialized.
 */
package com.baidu.eureka.page.home;

import android.support.v4.view.ViewPager;

import com.baidu.eureka.page.home.master.MasterFragment;
import com.baidu.eureka.page.play.pagervideo.VideoListFragment;

/**
 * Notifies the fragment at the index passed to onPageSelected.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment fragment;

    /**
     * Stored by the constructor, but onPageSelected reads its own parameter of the same name,
     * which shadows this field.
     */
    final int position;

    HomePageChangeListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A null list, or an index at or past its size, makes selection a no-op, so pages without
        // a matching list entry get no notification.
        if (fragment.fragments != null && position < fragment.fragments.size()) {
            // Fragments of any other type are left untouched.
            if (fragment.fragments.get(position) instanceof MasterFragment) {
                ((MasterFragment) fragment.fragments.get(position)).setVisible(true);
            } else if (fragment.fragments.get(position) instanceof VideoListFragment) {
                ((VideoListFragment) fragment.fragments.get(position)).onInitialized();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
