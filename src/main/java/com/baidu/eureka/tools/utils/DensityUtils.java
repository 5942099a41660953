package com.baidu.eureka.tools.utils;

import android.content.res.Resources;

/**
 * dp to pixels for code without a Context at hand (uses the system display density).
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
