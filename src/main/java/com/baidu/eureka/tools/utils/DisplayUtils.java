/*
 * Converts between dp, sp and pixels using the display metrics of the given context, returning 0
 * when there is no context or no resources.
 */
package com.baidu.eureka.tools.utils;

import android.content.Context;

/**
 * 屏幕显示相关工具.
 */
public class DisplayUtils
{

    /**
     * @param dpValue dpValue
     * @return px
     */
    public static int dpToPx(Context context, final float dpValue) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole pixel: 10 dp
        // at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, final float pxValue){
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToSp(Context context, final float pxValue){
        if (context == null || context.getResources() == null) {
            return 0;
        }
        // scaledDensity is density multiplied by the user's font size setting, so sp conversions
        // change with that setting while dp conversions do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spToPx(Context context, final float spValue){
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static float getDensity(Context context){
        if (context == null || context.getResources() == null) {
            return 0f;
        }
        return context.getResources().getDisplayMetrics().density;
    }
}
