package com.baidu.foundation.base.utils;

import android.content.Context;

/**
 * Keeps the application context for the SDK parts.
 */
public class SdkInitializer {
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
