/*
 * Display helpers for the player UI. They turn millisecond times and byte speeds into text, read
 * the screen size and its longer and shorter sides from the default display, convert between dp
 * and pixels, and fetch a view's parent as a View. The two time formatters share one static
 * StringBuilder and Formatter, and each call empties them before formatting.
 */
package com.baidu.eureka.library.ksplayer.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import java.util.Formatter;
import java.util.Locale;

public class DisplayUtils {

    /**
     * Shared buffer reused by both time formatters; the Formatter writes into it, so a returned
     * string reflects only the call that made it.
     */
    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public static String formatTime(int timeMs) {
        // Integer division drops the milliseconds: 3,725,999 ms becomes 3725 s, which is 1 h 2 min
        // 5 s and prints as 1:02:05.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Clears the shared buffer; without this, each result would carry all earlier formatted
        // text, since format appends.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            // Under one hour only minutes and seconds are shown: 65,000 ms gives 01:05.
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String formatTimeLong(long timeMs) {
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            // Unlike formatTime, hours are zero-padded here: 3,725,000 ms gives 01:02:05.
            return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * dp值转像素
     */
    public static int dpToPx(Context c, float dpVal) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (int) (dpVal * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 像素值转dp
     */
    public static int pxToDp(Context c, float pxVal) {
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which truncates
        // to 10 dp.
        return (int) (pxVal / c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取屏幕长边
     */
    public static int getLongerSide(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Taking the max and min of width and height gives the same answer in portrait and
        // landscape, unlike getScreenWidth and getScreenHeight.
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 获取屏幕短边
     */
    public static int getShorterSide(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 格式化网速
     */
    public static String formatSpeed(long bytes) {
        String downloadSpeed;
        // Values from 0 to 1023 are printed unchanged with a KB/s suffix. Values from 1024 to
        // 1048575 are divided by 1024 and truncated, so 1536 gives 1 KB/s. Values below 1073741824
        // become whole MB/s. Negative values and anything larger give an empty string.
        if (bytes >= 0 && bytes < 1024) {
            downloadSpeed = bytes + " KB/s";
        } else if (bytes >= 1024 && bytes < 1048576) {
            downloadSpeed = Long.toString(bytes / (1024)) + " KB/s";
        } else if (bytes >= 1048576 && bytes < 1048576 * 1024) {
            downloadSpeed = Long.toString(bytes / (1024 * 1024)) + " MB/s";
        } else {
            downloadSpeed = "";
        }

        return downloadSpeed;
    }

    /**
     * 得到父视图
     */
    public static View getParentView(View view) {
        View parentView = null;
        // Returns null for a null view or for a view that has no parent.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                parentView = (View) parent;
            }
        }

        return parentView;
    }
}
