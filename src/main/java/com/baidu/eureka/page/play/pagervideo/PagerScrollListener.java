/*
 * Scroll listener that stops playback when a swipe lands back on the page where it began. Dragging
 * records the playing position. Settling calls stopPlayingAt with that position if the snap
 * helper's target is the same page or -1, for example a drag from page 3 that snaps to 3.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.support.v7.widget.RecyclerView;

/*
 * 拖动时记录当前播放位置，惯性滑动的目标未变时交给 stopPlayingAt 处理
 */
class PagerScrollListener extends RecyclerView.OnScrollListener {
    final PlayingPagerView pagerView;
    final PlayingSnapHelper snapHelper;

    PagerScrollListener(PlayingPagerView pagerView, PlayingSnapHelper snapHelper) {
        this.pagerView = pagerView;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                pagerView.lastScrollPosition = pagerView.getPlayingPosition();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pagerView.lastScrollPosition == snapHelper.getLastSnapPosition()
                        || snapHelper.getLastSnapPosition() == -1) {
                    pagerView.stopPlayingAt(
                            pagerView.lastScrollPosition);
                }
                break;
        }
    }
}
