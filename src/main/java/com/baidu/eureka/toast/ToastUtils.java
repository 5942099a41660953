/*
 * Shows toasts from static helpers and keeps at most one of its own toasts alive at a time. Every
 * show call cancels the toast held in the shared static field before building a new one. The text
 * helpers inflate a layout whose root must be a TextView. setEnabled(false) turns every show call
 * into a no-op, while cancel keeps working.
 */
package com.baidu.eureka.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Every show path checks this flag. The resource-id overloads check it before resolving the
     * string.
     */
    private static boolean enabled = true;
    private static Toast toast;

    public static void showToast(Context context, String message, int duration, int gravity) {
        if (enabled) {
            if (toast != null) {
                // Cancelled first, so only the newest message stays visible.
                toast.cancel();
            }
            toast = new Toast(context);
            final View view = View.inflate(context, R.layout.layout_toast, null);
            final TextView tv = (TextView) view;
            tv.setText(message);
            // Here gravity aligns the text inside the view. The toast itself always sits at the
            // bottom, offset 300 px up.
            tv.setGravity(gravity);
            toast.setDuration(duration);
            toast.setView(view);
            toast.setGravity(Gravity.BOTTOM, 0, 300);
            toast.show();
        }
    }

    public static void showShort(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT, Gravity.START);
    }

    public static void showShort(Context context, String message, int gravity) {
        showToast(context, message, Toast.LENGTH_SHORT, gravity);
    }

    public static void showShort(Context context, @StringRes int message) {
        if (enabled) {
            showShort(context, context.getResources().getString(message));
        }
    }

    public static void showShort(Context context, @StringRes int message, int gravity) {
        if (enabled) {
            showShort(context, context.getResources().getString(message), gravity);
        }
    }

    /**
     * 在toast内加个文字图像等。。。
     */
    public static void showToastView(Context context, int layoutId, String message, int duration, int gravity, int x, int y) {
        if (enabled) {
            if (toast != null) {
                toast.cancel();
            }
            toast = new Toast(context);
            final View view = View.inflate(context, layoutId, null);
            // The root of layoutId is cast to TextView, so it must be one. In this method,
            // gravity, x and y place the toast itself rather than the text.
            final TextView tv = (TextView) view;
            tv.setText(message);
            toast.setDuration(duration);
            toast.setView(view);
            toast.setGravity(gravity, x, y);
            toast.show();
        }
    }

    public static void showLong(Context context, String message) {
        if (enabled) {
            showToast(context, message, Toast.LENGTH_LONG, Gravity.START);
        }
    }

    public static void showLong(Context context, String message, int gravity) {
        if (enabled) {
            showToast(context, message, Toast.LENGTH_LONG, gravity);
        }
    }

    public static void showLong(Context context, @StringRes int message) {
        if (enabled) {
            showToast(context, context.getResources().getString(message), Toast.LENGTH_LONG, Gravity.START);
        }
    }

    public static void showLong(Context context, @StringRes int message, int gravity) {
        if (enabled) {
            showToast(context, context.getResources().getString(message), Toast.LENGTH_LONG, gravity);
        }
    }

    /**
     * Not gated by enabled, so a toast shown before setEnabled(false) can still be hidden.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void setEnabled(boolean enabled) {
        ToastUtils.enabled = enabled;
    }


}
