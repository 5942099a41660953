/*
 * Pads each grid cell by columnSpacing on its left and right, and by rowSpacing on its bottom.
 * Only adapter positions 0 to 2 also get a top inset of rowSpacing.
 */
package com.baidu.eureka.videoclip.local;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int columnSpacing;
    private int rowSpacing;

    public GridSpacingDecoration(int columnSpacing, int rowSpacing) {
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns NO_POSITION (-1) for a view without a bound position,
        // and -1 also takes this branch.
        if (position < 3) {
            outRect.top = rowSpacing;
        } else {
            outRect.top = 0;
        }

        outRect.bottom = rowSpacing;
        outRect.left = outRect.right = columnSpacing;

    }

}
