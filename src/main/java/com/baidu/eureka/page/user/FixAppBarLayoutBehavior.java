/*
 * Makes the app bar end a fling once it is fully expanded or fully collapsed. Both nested-scroll
 * callbacks first let the superclass move the bar, then check the bar's new offset. The pre-scroll
 * path checks the full dy, and the scroll path checks only the unconsumed dy.
 */
package com.baidu.eureka.page.user;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stops a non-touch (fling) nested scroll once the app bar has reached its top or bottom edge.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    private void stopScrollAtEdge(final int dy, final AppBarLayout abl, final View target, final int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int offset = getTopAndBottomOffset();
            // An offset of 0 means the bar is fully expanded, and minus the total scroll range
            // means fully collapsed. Example: with a range of 300, an offset of -300 and dy > 0
            // stops the fling, and an offset of 0 with dy < 0 stops it too.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    /**
     * This two-argument constructor is the one used when the behavior is named in a layout file.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopScrollAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Here only the part of the scroll the child did not consume is checked against the edge.
        stopScrollAtEdge(dyUnconsumed, child, target, type);
    }
}
