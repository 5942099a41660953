/*
 * Stores one boolean under the given key in the private "ugc_capture" preferences file; apply()
 * writes it in the background.
 */
package com.baidu.ugc.utils;

import android.content.Context;

import com.baidu.ugc.AppHolder;

public class PreferenceUtils {
    public static void putBoolean(String key, boolean value) {
        AppHolder.getInstance().getContext().getSharedPreferences("ugc_capture", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
