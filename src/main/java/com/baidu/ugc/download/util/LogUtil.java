/*
 * Sends a message to Timber at debug level under the given tag.
 */
package com.baidu.ugc.download.util;

import timber.log.Timber;

public class LogUtil {
    public static void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }
}
