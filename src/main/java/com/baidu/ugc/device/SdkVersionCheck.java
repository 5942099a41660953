/*
 * SdkVersionCheck reports whether the device runs Android KitKat (API 19) or older.
 */
package com.baidu.ugc.device;

import android.os.Build;

public class SdkVersionCheck {

    public static boolean isLegacySdk() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }
}
