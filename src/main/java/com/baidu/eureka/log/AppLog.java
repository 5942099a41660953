package com.baidu.eureka.log;

import timber.log.Timber;

/**
 * The app's debug log, written through Timber.
 */
public class AppLog {

    public static void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void log(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }
}
