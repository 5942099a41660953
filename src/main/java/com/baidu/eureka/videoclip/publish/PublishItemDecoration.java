/*
 * Spaces the items of a publish-page RecyclerView. The first and last items get the page margin on
 * their outer side and the middle spacing on the inner side, items between get middle spacing on
 * both sides, and every item gets middle spacing above and the page margin below.
 */
package com.baidu.eureka.videoclip.publish;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.eureka.videoclip.R;

public class PublishItemDecoration extends RecyclerView.ItemDecoration {

    private int pageMargin;
    private int middleMargin;
    private int topOffset;
    private int bottomOffset;

    public PublishItemDecoration(Context context) {
        pageMargin = context.getResources().getDimensionPixelSize(R.dimen.publish_page_margin);
        middleMargin = context.getResources().getDimensionPixelSize(R.dimen.publish_page_word_item_middle);
        topOffset = middleMargin;
        bottomOffset = pageMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Position 0 is tested first, so a single item takes the first-item branch. With 3 items:
        // 0 gets page/middle, 1 gets middle/middle, 2 gets middle/page. A view with no adapter
        // position (-1) gets middle spacing on both sides.
        if (pos == 0 || pos != parent.getAdapter().getItemCount() - 1) {
            if (pos == 0) {
                outRect.left = pageMargin;
                outRect.right = middleMargin;
            } else {
                outRect.left = outRect.right = middleMargin;
            }
            outRect.top = topOffset;
            outRect.bottom = bottomOffset;
        } else {
            outRect.left = middleMargin;
            outRect.right = pageMargin;
            outRect.top = topOffset;
            outRect.bottom = bottomOffset;
        }
    }
}
