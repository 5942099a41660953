/*
 * A per-tab gesture listener for HomePagerSlidingTabStrip. Double taps go straight to the strip's
 * tabListener. A confirmed single tap, when the strip is clickable, switches pages: it clears the
 * scrolling flag, moves the ViewPager, records the selected position, scrolls the strip to the
 * tab, then notifies the listener.
 */
package com.baidu.eureka.page.home;

import android.view.MotionEvent;

import com.baidu.eureka.widget.tab.TitleView;

class TabTapListener implements TitleView.TabGestureListener {

    final HomePagerSlidingTabStrip strip;

    final int position;

    TabTapListener(HomePagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        // Double taps are forwarded even when strip.clickable is false.
        if (strip.tabListener != null) {
            strip.tabListener.onTabDoubleTap(position);
        }
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        if (strip.clickable) {
            strip.isScrolling = false;
            strip.viewPager.setCurrentItem(position, strip.smoothScroll);
            strip.selectedPosition = position;
            strip.scrollToTab(position, 0);
            if (strip.tabListener != null) {
                strip.tabListener.onTabSelected(position);
            }
        }
    }
}
