package com.baidu.eureka.widget.cardscrollview;

import android.support.v7.widget.RecyclerView;

/**
 * anim manager rely on {@link CardScrollView}
 */
public abstract class AnimManager {

    /**
     * Called after horizontal scrolls with the whole page index and offset, the fraction scrolled
     * past that page.
     */
    public abstract void animate(RecyclerView recyclerView, int currentPage, float offset);
}
