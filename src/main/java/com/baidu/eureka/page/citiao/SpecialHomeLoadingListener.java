/*
 * Forwards the recycler's load-more callback to the fragment's view model. Refresh callbacks do
 * nothing, since SpecialHomeFragment disables pull-to-refresh.
 */
package com.baidu.eureka.page.citiao;

import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

class SpecialHomeLoadingListener implements VSRecyclerView.LoadMoreListener {

    final SpecialHomeFragment home;

    SpecialHomeLoadingListener(SpecialHomeFragment fragment) {
        home = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        home.viewModel.loadMore();
    }
}
