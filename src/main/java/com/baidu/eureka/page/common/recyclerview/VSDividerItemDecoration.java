/*
 * RecyclerView decoration that spaces items and paints dividers using a DividerConfig, for
 * vertical or horizontal lists. getItemOffsets reserves dividerSize before each item, startOffset
 * before the first item and endOffset after the last. onDraw fills a rectangle in the gap after
 * each visible child except the last. Both paths act only on a VSRecyclerView, skip its header and
 * footer positions, and map list positions through getRealPosition. The paint color is read from
 * the config once, in the constructor.
 */
package com.baidu.eureka.page.common.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

/**
 * 分割色的绘制方法，主要对RecyclerView的itemviews设置边距和颜色
 */
public class VSDividerItemDecoration extends RecyclerView.ItemDecoration {

    private DividerConfig config;
    private Paint dividerPaint;

    public VSDividerItemDecoration(DividerConfig config) {
        this.config = config;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(config.getColor());
    }

    private void setHorizontalOffsets(Rect outRect, View view, RecyclerView parent) {
        if (!(parent instanceof VSRecyclerView)) {
            return;
        }

        final VSRecyclerView eurekaRecyclerView = (VSRecyclerView) parent;
        int viewPosition = eurekaRecyclerView.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, meaning the view has no adapter position, so it gets no
        // offset.
        if (viewPosition == -1) {
            return;
        }
        if (eurekaRecyclerView.isHeaderOrFooter(viewPosition)) {
            return;
        }


        // The position from getRealPosition is the one compared with 0 and with the adapter's last
        // index.
        int adapterPosition = eurekaRecyclerView.getRealPosition(viewPosition);
        // The first item gets startOffset instead of a divider gap. For example, with startOffset
        // 16 and dividerSize 2, item 0 gets 16 on its left and every later item gets 2.
        if (adapterPosition == 0) {
            outRect.left = config.getStartOffset();
        } else {
            outRect.left = config.getDividerSize();
        }

        // The last item gets endOffset on its far side, so a single-item list gets both
        // startOffset and endOffset.
        if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.right = config.getEndOffset();
        }
    }

    private void setVerticalOffsets(Rect outRect, View view, RecyclerView parent) {
        if (!(parent instanceof VSRecyclerView)) {
            return;
        }

        VSRecyclerView eurekaRecyclerView = (VSRecyclerView) parent;
        int viewPosition = eurekaRecyclerView.getChildAdapterPosition(view);
        if (viewPosition == -1) {
            return;
        }
        if (eurekaRecyclerView.isHeaderOrFooter(viewPosition)) {
            return;
        }


        // These are the same rules as the horizontal case, applied to top and bottom.
        int adapterPosition = eurekaRecyclerView.getRealPosition(viewPosition);
        if (adapterPosition == 0) {
            outRect.top = config.getStartOffset();
        } else {
            outRect.top = config.getDividerSize();
        }

        if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = config.getEndOffset();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Orientation values other than VERTICAL or HORIZONTAL leave outRect unchanged.
        if (config.getOrientation() == RecyclerView.VERTICAL) {
            setVerticalOffsets(outRect, view, parent);
        } else if (config.getOrientation() == RecyclerView.HORIZONTAL) {
            setHorizontalOffsets(outRect, view, parent);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (config.getOrientation() == RecyclerView.VERTICAL) {
            drawVerticalDividers(c, parent, state);
        } else if (config.getOrientation() == RecyclerView.HORIZONTAL) {
            drawHorizontalDividers(c, parent, state);
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!(parent instanceof VSRecyclerView)) {
            return;
        }

        final int childCount = parent.getChildCount();
        canvas.save();
        // The loop stops one short of childCount, so the last laid-out child gets no divider after
        // it.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == -1) {
                continue;
            }
            if (((VSRecyclerView) parent).isHeaderOrFooter(position)) {
                continue;
            }
            // The divider fills the gap to the right of the child: it is dividerSize wide and
            // inset by dividerMargin at top and bottom. For example, a child spanning y 0..100
            // with its right edge at 300, size 2 and margin 8 draws x 300..302 and y 8..92.
            int top = child.getTop() + config.getDividerMargin();
            int left = child.getRight();
            int right = left + config.getDividerSize();
            int bottom = child.getBottom() - config.getDividerMargin();
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
        canvas.restore();
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!(parent instanceof VSRecyclerView)) {
            return;
        }

        final int childCount = parent.getChildCount();
        canvas.save();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == -1) {
                continue;
            }
            if (((VSRecyclerView) parent).isHeaderOrFooter(position)) {
                continue;
            }
            // This draws a bar under the child, running from its bottom down dividerSize pixels
            // and inset by dividerMargin at each side.
            int left = child.getLeft() + config.getDividerMargin();
            int top = child.getBottom();
            int right = child.getRight() - config.getDividerMargin();
            int bottom = top + config.getDividerSize();
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
        canvas.restore();
    }
}
