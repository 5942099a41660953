/*
 * LinearLayoutManager whose smooth scroll brings the target item's center to the center of the
 * RecyclerView, not to an edge. Each smoothScrollToPosition call builds a new
 * CenterSmoothScroller, sets the target position and starts it. The scroller computes the offset
 * between the two midpoints and moves at a fixed speed per pixel.
 */
package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class CenterLayoutManager extends LinearLayoutManager {

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The result is the box midpoint minus the view midpoint, and snapPreference is
            // ignored. Example: box 0..1000 and view 700..900 give 500 - 800 = -300, which moves
            // the view 300 px toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Fixed at 0.2 ms per pixel whatever the screen density, so a 300 px scroll takes
            // about 60 ms.
            return .2f;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // With no direction vector, LinearSmoothScroller jumps to a target that is not laid
            // out yet instead of scrolling toward it. The centering animation applies once the
            // target view is on screen.
            return null;
        }
    }

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
