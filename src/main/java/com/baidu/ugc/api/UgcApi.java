package com.baidu.ugc.api;

import timber.log.Timber;

/**
 * Reports that the capture screen opened (log only; the SDK's report server can't be had).
 */
public class UgcApi {
    public static void report() {
        Timber.d("capture opened");
    }
}
