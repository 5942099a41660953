package com.baidu.ugc.utils;

/**
 * The count-down chosen before recording, in seconds (0 for none).
 */
public class CaptureDelay {
    private static int delay;

    public static int getDelay() {
        return delay;
    }

    public static void setDelay(int seconds) {
        delay = seconds;
    }

    public static void reset() {
        delay = 0;
    }

    public static void cancelDelay() {
        delay = 0;
    }
}
