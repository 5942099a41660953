/*
 * Converts density-independent and scaled units to pixels from the context's display metrics,
 * reads the default display's size in pixels, and formats a second count as minutes and seconds.
 * Every method is static and keeps no state between calls.
 */
package com.baidu.ugc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位转换工具类
 */
public class DisplayUtils {

    /**
     * dp转化为 px
     *
     * @param context
     * @param input
     * @return
     */
    public static int dpToPx(Context context, float input) {
        // The cast truncates rather than rounds: 3 dp at density 1.5 gives 4.5, returned as 4.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (input * scale);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    public static float spToPx(Resources res, float sp) {
        // scaledDensity also includes the user's font-size setting, so the same sp value grows
        // with larger system text.
        return sp*res.getDisplayMetrics().scaledDensity;
    }

    public static float dpToPxFromResources(Resources res, float dp) {
        // Adding 0.5 prepares for rounding by a later int cast, but the float is returned as is: 3
        // dp at density 1.5 gives 5.0.
        return dp*res.getDisplayMetrics().density+0.5f;
    }


    // 格式化时间
    public static String formatSeconds(int duration) {
        if (duration < 0) {
            duration = 0;
        }

        String str = "";
        int second = 0;
        int minute = 0;
        // Hours are dropped: 3725 seconds gives second 5 and minute 62 % 60 = 2, so "02:05".
        // Negative input is clamped to 0 above and yields "00:00".
        second = duration % 60;
        if (duration - second > 0) {
            minute = duration / 60 % 60;
        }
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        if (second < 10) {
            str = minuteStr + ":0" + second;
        } else {
            str = minuteStr + ":" + second;
        }
        return str;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
