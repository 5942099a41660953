/*
 * Closes any AutoCloseable while swallowing every exception it throws, and does nothing when given
 * null.
 */
package com.baidu.ugc.utils;



public class IoUtils {
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }
}
