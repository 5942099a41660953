/*
 * Shows a short toast from text or a string resource id, using the context AppHolder holds so
 * callers pass none.
 */
package com.baidu.ugc.utils;

import android.widget.Toast;

import com.baidu.ugc.AppHolder;

public class ToastUtils {
    public static void showToast(String text) {
        Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResId(int resId) {
        Toast.makeText(AppHolder.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
