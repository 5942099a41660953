/*
 * Sizes and spaces the cards of a horizontal CardScrollView through each child's layout params
 * rather than through item offsets. getItemOffsets posts a pass that works out the card width from
 * the parent's size and the margin settings, writes margins, width and height onto the child, and
 * reports the sizes through ItemSizeListener. The computed pageWidth stays in a field that
 * CardScrollView reads to turn scroll distance into page numbers.
 */
package com.baidu.eureka.widget.cardscrollview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CardItemDecoration extends RecyclerView.ItemDecoration {

    int sideMargin = 0;
    int itemSpacing = 0;
    float scale = -1;
    /**
     * Distance one card advances the list: its width plus a sideMargin on each side. It stays 0
     * until the first layout pass.
     */
    int pageWidth = 0;
    int selectedIndex = -1;

    private ItemSizeListener itemSizeListener;
    /**
     * Parent height from the previous pass. 0 means no pass has run yet, so the first pass never
     * relays out the siblings.
     */
    private int lastHeight;

    private void layoutChild(RecyclerView parent, View view, int position, int total) {
        // Example: width 1080, sideMargin 20 and itemSpacing 30 give itemWidth 1080 - 80 - 60 =
        // 940 and pageWidth 40 + 940 = 980. A middle card takes 20 on each side, which fills
        // exactly 980.
        int itemWidth = parent.getWidth() - 4 * sideMargin - 2 * itemSpacing;
        int itemHeight = parent.getHeight();
        pageWidth = sideMargin * 2 + itemWidth;
        if (itemSizeListener != null) {
            itemSizeListener.onItemSizeChanged(pageWidth, itemWidth, itemHeight, position);
        }
        // The first card's left margin and the last card's right margin grow to itemSpacing + 2 *
        // sideMargin. With the numbers above that is 70, which equals (1080 - 940) / 2, so the end
        // cards sit centered.
        int left = position == 0 ? itemSpacing + sideMargin * 2 : sideMargin;
        int top = 0;
        int right = position == total - 1 ? itemSpacing + sideMargin * 2 : sideMargin;
        int bottom = 0;

        applyLayoutParams(view, left, top, right, bottom, itemWidth, itemHeight);
    }

    private void layoutAllChildren(RecyclerView parent, View view, int position, int total) {
        layoutChild(parent, view, position, total);
        // When the parent height changes, cards laid out earlier keep their old height, so the
        // loop applies the current size to the attached children again.
        if (lastHeight != 0 && lastHeight != parent.getHeight()) {
            int childCount = parent.getLayoutManager().getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getLayoutManager().getChildAt(i);
                // 高度变化时重新布局其余子 View
                layoutChild(parent, child, parent.getChildAdapterPosition(child), total);
            }
        }
        lastHeight = parent.getHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect keeps the superclass default, and the visible gaps come from the margins written
        // below.
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        int total = parent.getAdapter().getItemCount();

        // The layout change is posted, so it runs after the current layout pass instead of inside
        // it. Position and total are read now, before posting. The cast needs the parent to be a
        // CardScrollView, and vertical lists are left as they are.
        parent.post(() -> {
            if (((CardScrollView) parent).getOrientation() == RecyclerView.HORIZONTAL) {
                layoutAllChildren(parent, view, position, total);
            }
        });
    }

    private void applyLayoutParams(View view, int left, int top, int right, int bottom,
                                   int itemWidth, int itemHeight) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // setLayoutParams requests a new layout, which calls getItemOffsets again. Writing params
        // only when something differs stops that from repeating without end.
        boolean isMarginChange = params.leftMargin != left ||
                params.topMargin != top ||
                params.rightMargin != right ||
                params.bottomMargin != bottom;
        if (isMarginChange) {
            params.setMargins(left, top, right, bottom);
        }

        boolean isWidthChange = params.width != itemWidth;
        if (isWidthChange) {
            params.width = itemWidth;
        }
        boolean isHeightChange = params.height != itemHeight;
        if (isHeightChange) {
            params.height = itemHeight;
        }

        if (isWidthChange || isMarginChange || isHeightChange) {
            view.setLayoutParams(params);
        }
    }

    void setItemSizeListener(ItemSizeListener itemSizeListener) {
        this.itemSizeListener = itemSizeListener;
    }

    interface ItemSizeListener {

        void onItemSizeChanged(int pageWidth, int itemWidth, int itemHeight, int idx);
    }
}
