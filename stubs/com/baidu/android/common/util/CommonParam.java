// Stand-in for the Baidu common device-id library (com.baidu.android.common), written from the
// app's one caller: a stable device id made from the Android id.
package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

public class CommonParam {
    public static String getCUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
