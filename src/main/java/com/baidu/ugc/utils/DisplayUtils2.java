package com.baidu.ugc.utils;

import android.content.Context;

public class DisplayUtils2 {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
