/*
 * Success handler for the local video load, delivered on the main thread. It forwards the query
 * result to the presenter's view.
 */
package com.baidu.eureka.videoclip.local;

import com.baidu.eureka.network.ErrorCode;

import io.reactivex.functions.Consumer;

import java.util.List;

class LoadVideosConsumer implements Consumer<List<VideoItem>> {

    final LocalVideoPresenter presenter;

    LoadVideosConsumer(LocalVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<VideoItem> videoItems) {
        // An empty list is treated like null. A query that matched no videos therefore reaches the
        // view as FAIL with a null list.
        if (videoItems != null && videoItems.size() != 0) {
            presenter.view.onVideosLoaded(videoItems, ErrorCode.SUCCESS);
        } else {
            presenter.view.onVideosLoaded(null, ErrorCode.FAIL);
        }
    }
}
