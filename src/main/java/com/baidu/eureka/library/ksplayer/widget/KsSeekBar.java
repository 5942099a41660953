/*
 * A SeekBar that, on every touch event, stops its ancestors from intercepting touches before
 * dispatching normally. This keeps a horizontal drag moving the thumb instead of being taken over
 * as a scroll by the enclosing containers.
 */
package com.baidu.eureka.library.ksplayer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class KsSeekBar extends AppCompatSeekBar {
    public KsSeekBar(Context context) {
        super(context);
    }

    public KsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a RecyclerView whose layout manager scrolls horizontally counts; null or a missing
     * layout manager yields false.
     */
    private boolean isHorizontalRecycler(RecyclerView recycler) {
        return recycler != null && recycler.getLayoutManager() != null && recycler
                .getLayoutManager().canScrollHorizontally();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // The direct parent is only checked, never asked: if it is already the horizontal
        // RecyclerView, no request is sent.
        if (parent != null) {
            while (true) {
                // walk up to the first horizontally scrolling RecyclerView, asking each ancestor not to intercept touches
                if (parent instanceof RecyclerView && isHorizontalRecycler((RecyclerView) parent)) {
                    break;
                } else {
                    parent = parent.getParent();
                    // Reaching the root without finding a horizontal RecyclerView ends the walk,
                    // after every ancestor above the direct parent has been asked.
                    if (parent == null) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // The request is sent before the next check, so the horizontal RecyclerView
                    // where the walk stops is itself included.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
