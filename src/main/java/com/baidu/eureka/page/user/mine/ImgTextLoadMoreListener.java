/*
 * Forwards the list's load-more signal to the owning fragment's view model for that fragment's
 * celebrityId, and ignores refresh requests.
 */
package com.baidu.eureka.page.user.mine;

import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

class ImgTextLoadMoreListener implements VSRecyclerView.LoadMoreListener {

    final ImgTextListFragment owner;

    ImgTextLoadMoreListener(ImgTextListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {

        owner.viewModel.loadMore(owner.celebrityId);
    }

    @Override
    public void onRefresh() {
    }

}
