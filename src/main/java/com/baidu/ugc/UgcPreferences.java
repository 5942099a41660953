/*
 * Static getters and setters over one private SharedPreferences file, fetched again through the
 * application context on every call. Writes use apply(), so a read right after a setter sees the
 * new value in memory while the disk write finishes in the background.
 */
package com.baidu.ugc;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

/**
 * The capture SDK's saved settings.
 */
public class UgcPreferences {
    private static final String NAME = "ugc_capture";

    /**
     * Needs AppHolder to hold a context before the first call.
     */
    static SharedPreferences prefs() {
        return AppHolder.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setPopLimit(int popLimit) {
        prefs().edit().putInt("pop_limit", popLimit).apply();
    }

    public static boolean isFrontCamera() {
        // Defaults to true when nothing was saved, so the first capture opens with the front
        // camera.
        return prefs().getBoolean("front_camera", true);
    }

    /**
     * Null until a size was saved.
     */
    public static Point getEncodeMaxSize() {
        int x = prefs().getInt("encode_max_x", 0);
        int y = prefs().getInt("encode_max_y", 0);
        // Both axes must be positive: with 1280 saved for x and nothing for y, y reads 0 and the
        // result is null.
        return x > 0 && y > 0 ? new Point(x, y) : null;
    }

    public static void setEncodeMaxSize(Point size) {
        // size must not be null; both axes go in one edit, so they are stored together.
        prefs().edit().putInt("encode_max_x", size.x).putInt("encode_max_y", size.y).apply();
    }
}
