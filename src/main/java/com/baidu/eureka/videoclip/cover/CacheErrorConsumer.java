/*
 * Error callback for ThumbnailCache's background directory deletion. It logs only the throwable's
 * message through Timber.
 */
package com.baidu.eureka.videoclip.cover;

import io.reactivex.functions.Consumer;

class CacheErrorConsumer implements Consumer<Throwable> {
    final ThumbnailCache owner;

    CacheErrorConsumer(ThumbnailCache owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable.getMessage());
    }
}
