/*
 * Static holder for the application context. init must run before any call to getContext, which
 * otherwise throws.
 */
package com.baidu.eureka.context;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

public final class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private AppContextHolder() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(@NonNull Context context) {
        // Stores the application context rather than the context passed in, so an activity is not
        // kept alive by the static field.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new NullPointerException("should be initialized in application");
        }
        return sContext;
    }
}
