/*
 * Adds a 1-pixel gap to the left of every list cell except the one at layout position 0, so cells
 * are separated without a leading gap.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    final SelectCoverActivity activity;

    SpaceItemDecoration(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //不是第一个的格子都设一个左边的间距
        if (parent.getChildLayoutPosition(view) != 0) {
            // The gap is in raw pixels, not dp, so it stays one pixel at every screen density.
            outRect.left = 1;
        }
    }
}
