/*
 * Parses a decimal int, returning the fallback for null or malformed text such as "12a".
 */
package com.baidu.ugc.utils;

public class ParseUtils {
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
