package com.baidu.ugc.api;

import timber.log.Timber;

/**
 * Reports how a capture was published (log only; the SDK's report server can't be had).
 */
public class ApiReporter {
    public static void reportPublishType(int type) {
        Timber.d("publish type %d", type);
    }

    public static void reportAutoPublish() {
        Timber.d("auto publish");
    }
}
