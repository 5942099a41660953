/*
 * Reports the display's width and height in pixels, read from the SDK context's display metrics
 * anew on each call.
 */
package com.baidu.ugc;

import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenSize {
    private static DisplayMetrics metrics() {
        return AppHolder.getInstance().getContext().getResources().getDisplayMetrics();
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }
}
