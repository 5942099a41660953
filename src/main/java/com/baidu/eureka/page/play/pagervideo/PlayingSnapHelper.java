package com.baidu.eureka.page.play.pagervideo;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * Pager snap helper that also remembers the target position of each fling calculation.
 * PagerScrollListener reads that remembered target.
 */
public class PlayingSnapHelper extends PagerSnapHelper {

    /**
     * -1 until findTargetSnapPosition first runs; super also returns -1 (NO_POSITION) when it
     * finds no target.
     */
    private int lastSnapPosition = -1;

    public int getLastSnapPosition() {
        return lastSnapPosition;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        lastSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        return lastSnapPosition;
    }

}
