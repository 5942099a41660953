package com.baidu.eureka.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar helpers. The "translucent"/"color" forms let the content draw under the status bar
 * and paint the bar; a given view is then moved down by the bar's height (once). Alpha values are
 * the opacity of a black bar.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, null);
    }

    /** Paints the bar without drawing the content under it. */
    public static void setColor(Activity activity, int color, View view) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Content under the bar, bar in the given color, view moved below the bar. */
    public static void setStatusBarColor(Activity activity, int color, View view) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        fitStatusBar(activity, view);
    }

    /** As setStatusBarColor, with dark status bar icons. */
    public static void setStatusBar(Activity activity, int color, View view) {
        setStatusBar(activity, color, view, true);
    }

    public static void setStatusBar(Activity activity, int color, View view, boolean lightBar) {
        setStatusBarColor(activity, color, view);
        if (lightBar) {
            setLight(activity);
        }
    }

    public static void setTranslucent(Activity activity, int alpha, View view) {
        setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0), view);
    }

    public static void setStatusBarAlpha(Activity activity, int alpha, View view) {
        setTranslucent(activity, alpha, view);
    }

    public static void setTranslucentForContent(Activity activity, int alpha, View view) {
        setTranslucent(activity, alpha, view);
    }

    public static void setTranslucentForView(Activity activity, int alpha, View view) {
        setTranslucent(activity, alpha, view);
    }

    public static void setTranslucentForView(Activity activity, int alpha, View view, boolean lightBar) {
        setStatusBar(activity, Color.argb(alpha, 0, 0, 0), view, lightBar);
    }

    public static void setTransparent(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT, null);
    }

    public static void setStatusBarTranslucent(Activity activity) {
        setTransparent(activity);
    }

    /** Dark icons on a light status bar. */
    public static void setLight(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Moves the view below the status bar by its top padding, once per view. */
    public static void fitStatusBar(Activity activity, View view) {
        if (activity == null || view == null || FITTED.containsKey(view)) {
            return;
        }
        FITTED.put(view, Boolean.TRUE);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static final Map<View, Boolean> FITTED = new WeakHashMap<>();
}
