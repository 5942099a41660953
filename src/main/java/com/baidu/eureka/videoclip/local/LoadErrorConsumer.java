/*
 * Error handler for the local video load. Any Throwable is discarded and reported to the
 * presenter's view as a null list with ErrorCode.FAIL.
 */
package com.baidu.eureka.videoclip.local;

import com.baidu.eureka.network.ErrorCode;

import io.reactivex.functions.Consumer;

class LoadErrorConsumer implements Consumer<Throwable> {

    final LocalVideoPresenter presenter;

    LoadErrorConsumer(LocalVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.onVideosLoaded(null, ErrorCode.FAIL);
    }
}
