/*
 * Keeps an enabled flag and a colour set by the caller; apply paints the window's status bar with
 * that colour only when enabled.
 */
package com.baidu.ugc.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Colours the status bar of the capture screens.
 */
public class StatusBarTintManager {
    private boolean enabled;
    private int color;

    public StatusBarTintManager(Activity activity) {
    }

    public void setStatusBarEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarColor(int color) {
        this.color = color;
    }

    public void apply(boolean lightText, Activity activity) {
        // Window.setStatusBarColor exists from API 21, so older systems keep their bar as it is.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
