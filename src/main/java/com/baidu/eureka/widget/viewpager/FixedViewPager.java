/*
 * A ViewPager that ignores swipes unless setCanScroll(true) has been called: both touch hooks pass
 * events to the ViewPager only while canScroll is set, and otherwise report the event as neither
 * intercepted nor consumed.
 */
package com.baidu.eureka.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedViewPager extends ViewPager {

    /**
     * Starts false, so paging by touch is off until it is enabled.
     */
    private boolean canScroll;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(this.canScroll){
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(this.canScroll){
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
