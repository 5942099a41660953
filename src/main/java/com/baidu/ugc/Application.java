/*
 * Holds one process-wide Context in a static field that Capture.init fills and any code reads
 * through getContext.
 */
package com.baidu.ugc;

import android.content.Context;

import com.baidu.CaptureApplication;

public class Application extends CaptureApplication {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
