package com.baidu.eureka.videoclip.cover;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * A thumbnail that can't be decoded keeps the placeholder; the failure is only logged.
 */
class LoadErrorConsumer implements Consumer<Throwable> {
    final CoverAdapter adapter;

    LoadErrorConsumer(CoverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable.getMessage());
    }
}
