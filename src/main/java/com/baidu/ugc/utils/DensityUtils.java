/*
 * Converts dp to pixels by density, adding 0.5 to round; e.g. 10 dp at 2.75 gives 28.
 */
package com.baidu.ugc.utils;

import android.content.Context;

public class DensityUtils {
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
