/*
 * Returns the screen width and height in pixels as the context's resources report them in their
 * display metrics.
 */
package com.baidu.ugc.tools.display;

import android.content.Context;

public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
