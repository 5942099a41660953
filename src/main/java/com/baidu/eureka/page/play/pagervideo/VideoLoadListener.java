package com.baidu.eureka.page.play.pagervideo;

import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

/**
 * Sends the pager's load-more and refresh callbacks to PlayingFragment's loadMoreData and
 * refreshData, logging each call. Both of those choose the presenter request from the fragment's
 * source type.
 */
class VideoLoadListener implements VSRecyclerView.LoadMoreListener {
    final PlayingFragment fragment;

    VideoLoadListener(PlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        PlayerLog.logKsPlayer("playingFg onLoadMore =============");
        fragment.loadMoreData();
    }

    @Override
    public void onRefresh() {
        PlayerLog.logKsPlayer("playingFg onRefresh =============");
        fragment.refreshData();
    }
}
