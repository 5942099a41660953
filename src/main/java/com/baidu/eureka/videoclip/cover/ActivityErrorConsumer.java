/*
 * Error callback for the cover activity's Rx subscriptions. It logs only the throwable's message
 * through Timber, not its stack trace.
 */
package com.baidu.eureka.videoclip.cover;

import io.reactivex.functions.Consumer;

class ActivityErrorConsumer implements Consumer<Throwable> {
    final SelectCoverActivity activity;

    ActivityErrorConsumer(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable.getMessage());
    }
}
