/*
 * Turns a byte count into a short string with a B, K, M, G or T suffix, using 1024-based units.
 * The unit is picked from the size capped by a limit, while the printed number is always the full
 * size divided by that unit.
 */
package com.baidu.ugc.memory;

import java.text.DecimalFormat;

/**
 * Memory Info Format
 */
public class MemoryFormatter {
    // Byte units
    public static final long kilobyte = 1024;
    public static final long megabyte = kilobyte * 1024;
    public static final long gigabyte = megabyte * 1024;
    public static final long terabyte = gigabyte * 1024;
    public static final long terabyteLimit = terabyte;
    /**
     * "#0" rounds to a whole number; "#0.#" keeps at most one decimal, e.g. 1536 bytes gives 1.5K.
     */
    private static DecimalFormat intFormat = new DecimalFormat("#0");
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.#");

    /**
     * Uses terabyteLimit, so the unit follows the size all the way up to T.
     */
    public static String formatSize(long size, boolean integer) {
        return formatSize(size, terabyteLimit, integer);
    }

    /**
     * Example: a size of 5368709120 bytes with limit megabyte gives unitSize 1048576, which lands
     * in the M branch, so the result is 5120M.
     */
    public static String formatSize(long size, long limit, boolean integer) {
        DecimalFormat df;
        String result;
        if (integer) {
            df = intFormat;
        } else {
            df = decimalFormat;
        }
        // The limit only caps the unit that is chosen; the formatted value is the full size
        long unitSize = Math.min(size, limit);
        // A zero or negative size, or a non-positive limit, yields "0M".
        if (unitSize <= 0) {
            result = "0M";
        } else if (unitSize < kilobyte) {
            result = df.format((double) size) + "B";
        } else if (unitSize < megabyte) {
            result = df.format(size / (double) kilobyte) + "K";
        } else if (unitSize < gigabyte) {
            result = df.format(size / (double) megabyte) + "M";
        } else if (unitSize < terabyte) {
            result = df.format(size / (double) gigabyte) + "G";
        } else {
            result = df.format(size / (double) terabyte) + "T";
        }
        return result;
    }
}
