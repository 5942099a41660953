/*
 * Sends each message or throwable to Timber at the level its method name gives, under the given
 * tag where one is passed; the untagged methods leave the tag to Timber.
 */
package com.baidu.ugc.utils;

import timber.log.Timber;

/**
 * The capture SDK's log, written through Timber.
 */
public class ErrorLogger {
    public static void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void info(String tag, String message) {
        Timber.tag(tag).i(message);
    }

    public static void warn(String tag, String message) {
        Timber.tag(tag).w(message);
    }

    public static void error(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    /**
     * Passes the throwable first, so Timber logs its stack trace with the message.
     */
    public static void error(String tag, String message, Throwable t) {
        Timber.tag(tag).e(t, message);
    }

    public static void logMessage(String message) {
        Timber.d(message);
    }

    /**
     * Identical to logThrowable: both log at error level with no message of their own.
     */
    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public static void logThrowable(Throwable t) {
        Timber.e(t);
    }
}
