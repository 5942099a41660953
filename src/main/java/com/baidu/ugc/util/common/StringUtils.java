package com.baidu.ugc.util.common;

/**
 * String checks of the location picker (absent from the tree; written from its callers,
 * ugc.location.LocationJsonParser and LocationSelectAdapter).
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
