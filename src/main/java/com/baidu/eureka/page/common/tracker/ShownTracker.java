/*
 * Process-wide set of string keys recording what has been shown. markShown and isShown build the
 * same key from their arguments, and clearShown empties the set.
 */
package com.baidu.eureka.page.common.tracker;

import java.util.HashSet;

/**
 * 只是单纯的记录key
 */
public class ShownTracker {
    private static HashSet<String> shownKeys = new HashSet<>();

    public static void markShown(String key, String... extra) {
        String newKey = buildKey(key, extra);
        shownKeys.add(newKey);
    }

    public static boolean isShown(String key, String... extra) {
        String newKey = buildKey(key, extra);
        return shownKeys.contains(newKey);
    }

    private static String buildKey(String key, String... extra) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        // Parts are joined with no separator, so ("a", "bc") and ("ab", "c") both give "abc".
        // Leading and trailing whitespace is then trimmed.
        for (String s : extra) {
            builder.append(s);
        }
        return builder.toString().trim();
    }

    public static void clearShown() {
        shownKeys.clear();

    }
}
