/*
 * Reads the screen size in pixels from the context AppHolder holds, and tells whether a screen is
 * taller than 16:9.
 */
package com.baidu.ugc.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.baidu.ugc.AppHolder;

public class ScreenUtils {
    public static int getScreenWidth() {
        return AppHolder.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppHolder.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Tall screens (longer than 16:9) keep the status bar; the others go full-screen.
     */
    public static boolean shouldKeepStatusBar(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Cross-multiplied to avoid division: 1080x2340 gives 21060 > 17280, tall; exactly
        // 1080x1920 gives 17280 vs 17280, not tall.
        return dm.heightPixels * 9 > dm.widthPixels * 16;
    }

    public static boolean needsFullscreen(Activity activity) {
        return shouldKeepStatusBar(activity);
    }
}
