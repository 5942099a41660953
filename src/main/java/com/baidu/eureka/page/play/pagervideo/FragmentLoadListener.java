/*
 * Connects the recycler's load-more and refresh callbacks to VideoListFragment. Each callback is
 * logged first, then goes to loadMoreData or reloadData.
 */
package com.baidu.eureka.page.play.pagervideo;

import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

// 上拉刷新，加载更多
class FragmentLoadListener implements VSRecyclerView.LoadMoreListener {

    final VideoListFragment fragment;

    FragmentLoadListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        PlayerLog.logKsPlayer("onLoadMore()...");
        fragment.loadMoreData();
    }

    @Override
    public void onRefresh() {
        PlayerLog.logKsPlayer("onRefresh()...");
        fragment.reloadData();
    }

}
