/*
 * Draws 1px grey dividers in a RecyclerView. getItemOffsets reserves a strip at each item's right
 * edge, bottom edge or both, according to the mode. onDrawOver then paints the one ColorDrawable
 * into that strip after the items are drawn, so the two methods must agree on mode and size.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration drawing a 1px line under each item, to its right, or both.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_DIVIDER_SIZE = 1;

    private final Drawable dividerDrawable;
    private final int dividerSize;
    private final LineDrawMode mode;

    public enum LineDrawMode {
        HORIZONTAL, VERTICAL, BOTH
    }

    public DividerLine(Context context, LineDrawMode mode) {
        this.dividerDrawable = new ColorDrawable(0xFFE5E5E5);
        this.dividerSize = DEFAULT_DIVIDER_SIZE;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // HORIZONTAL reserves only the bottom strip and VERTICAL only the right one. BOTH reserves
        // both, so with size 1 every item gets outRect (0, 0, 1, 1).
        outRect.set(0, 0,
                mode == LineDrawMode.HORIZONTAL ? 0 : dividerSize,
                mode == LineDrawMode.VERTICAL ? 0 : dividerSize);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers follow what is on screen. The single
        // drawable is given new bounds before each draw.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mode != LineDrawMode.VERTICAL) {
                // The line spans the child's width and lies in the reserved strip just below the
                // child.
                dividerDrawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize);
                dividerDrawable.draw(c);
            }
            if (mode != LineDrawMode.HORIZONTAL) {
                // The line spans the child's height and lies in the reserved strip just right of
                // the child.
                dividerDrawable.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom());
                dividerDrawable.draw(c);
            }
        }
    }
}
