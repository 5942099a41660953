/*
 * Applies one page of favorites results to the fragment. It first ends the list's refresh or
 * load-more animation. On success it stores the paging state, replaces or appends items, and then
 * chooses the empty or content view. On failure it shows the error view only when nothing is
 * listed yet.
 */
package com.baidu.eureka.page.user;

import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalFavorListV1;

class FavListLoadListener implements UserFavFragment.FavListCallback {
    final UserFavFragment fragment;

    FavListLoadListener(UserFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFavoritesLoaded(PersonalFavorListV1 response, ErrorCode error, boolean isRefresh) {
        fragment.needsLoad = true;
        if (isRefresh) {
            fragment.mRecyclerView.refreshComplete();
        } else {
            fragment.mRecyclerView.loadMoreComplete();
        }
        if (error == ErrorCode.SUCCESS) {
            // A hasMore of 1 means more pages exist; the same boolean goes to both the fragment
            // field and the list.
            fragment.mRecyclerView.setHasMore(fragment.hasMore = response.hasMore == 1);
            fragment.pageKey = response.base;
            if (isRefresh) {
                fragment.adapter.setItems(response.favorList);
            } else {
                fragment.adapter.addItems(response.favorList);
            }
            if (fragment.adapter.getItemCount() == 0) {
                fragment.showEmptyView();
            } else {
                fragment.showContentView();
            }
        } else {
            if (fragment.adapter.getItemCount() == 0) {
                fragment.showErrorView();
            } else {
                fragment.mRecyclerView.loadMoreError();
            }
        }
    }
}
