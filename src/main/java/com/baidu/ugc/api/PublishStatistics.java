package com.baidu.ugc.api;

import timber.log.Timber;

/**
 * Counts publish steps (1 publish done, 2 publish failed) for the capture SDK's statistics, which
 * go to the log.
 */
public class PublishStatistics {
    public static void record(int type) {
        Timber.d("publish record %d", type);
    }

    public static void onPublish() {
        Timber.d("publish");
    }

    public static void onSaveDraft() {
        Timber.d("save draft");
    }
}
