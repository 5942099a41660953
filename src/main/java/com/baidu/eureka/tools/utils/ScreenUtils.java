package com.baidu.eureka.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static DisplayMetrics getScreenInfo(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getScreenInfo(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getScreenInfo(context).heightPixels;
    }

    /** A notch screen keeps its status bar when a page goes full screen. */
    public static boolean shouldKeepStatusBar(Context context) {
        return context instanceof Activity && NotchUtils.hasNotch((Activity) context);
    }
}
