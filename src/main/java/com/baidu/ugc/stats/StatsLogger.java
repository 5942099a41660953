/*
 * Writes each stats key and its content as one debug line under the ugc_stats tag.
 */
package com.baidu.ugc.stats;

import timber.log.Timber;

public class StatsLogger {
    public static void report(String key, String content) {
        Timber.tag("ugc_stats").d("%s %s", key, content);
    }
}
