/*
 * Makes the ViewPager's page scrolls use a fixed SCROLL_DURATION of 1000 ms. Each constructor
 * builds a FixedDurationScroller, whose two startScroll overloads both pass SCROLL_DURATION as the
 * duration, and assigns it by reflection to a field declared on ViewPager.
 */
package com.baidu.eureka.activity.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) {
        super(context);
        initScroller();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * 设置ViewPager的滑动速度
     */
    private void initScroller() {
        FixedDurationScroller mScroller = new FixedDurationScroller(getContext());
        mScroller.attachToPager(this);
    }

    class FixedDurationScroller extends Scroller {

        private static final int SCROLL_DURATION = 1000; // in milliseconds

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedDurationScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }

        public void attachToPager(ViewPager viewPager) {
            try {
                // Looked up by name on ViewPager itself, so the assignment depends on that class
                // declaring a field with this name. setAccessible lets a non-public field be
                // written.
                Field mScroller = ViewPager.class.getDeclaredField("x");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                d.a.b_2.b(e);
            }
        }

    }
}
