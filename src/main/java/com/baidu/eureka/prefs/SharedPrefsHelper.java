/*
 * init builds the one instance from the application context, and getInstance returns null until it
 * has run. Every read passes a fixed default to the SharedPrefsBase methods, which work on the
 * file named by getPrefsName. getObject and putObject store an object under a key as a LoganSquare
 * JSON string, and the empty string stands for no object.
 */
package com.baidu.eureka.prefs;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

/**
 * The app's preferences, one file, opened through SharedPrefsBase. init must run first (AppInitializer).
 * Missing values read as false, 0 or "". Objects are stored as JSON strings.
 */
public class SharedPrefsHelper extends SharedPrefsBase {
    private static final String PREFS_NAME = "eureka_prefs";
    private static SharedPrefsHelper instance;
    private final Context context;

    private SharedPrefsHelper(Context context) {
        // Only the application context is kept, so the static instance holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new SharedPrefsHelper(context);
    }

    public static SharedPrefsHelper getInstance() {
        return instance;
    }

    @Override
    protected String getPrefsName() {
        return PREFS_NAME;
    }

    public boolean getBoolean(String key) {
        return getBoolean(context, key, false);
    }

    public int getInt(String key) {
        return getInt(context, key, 0);
    }

    public long getLong(String key) {
        return getLong(context, key, 0L);
    }

    public String getString(String key) {
        return getString(context, key, "");
    }

    public void putBoolean(String key, boolean value) {
        putValue(context, key, value);
    }

    public void putInt(String key, int value) {
        putValue(context, key, value);
    }

    public void putLong(String key, long value) {
        putValue(context, key, value);
    }

    public void putString(String key, String value) {
        putValue(context, key, value);
    }

    /** Null when nothing is stored under the key. */
    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key);
        try {
            // An empty stored string, written by putObject(key, null) or by a failed write, reads
            // back as null, and so does an IOException while parsing.
            return json.isEmpty() ? null : LoganSquare.parse(json, type);
        } catch (IOException e) {
            return null;
        }
    }

    public void putObject(String key, Object value) {
        try {
            putString(key, value == null ? "" : LoganSquare.serialize(value));
        } catch (IOException e) {
            // A failed serialization clears the key to "", so getObject returns null afterwards
            // rather than an older value.
            putString(key, "");
        }
    }
}
