/*
 * Stores a recording-settings JSON string for each camera id under its own key in the shared UGC
 * preferences; a camera with nothing saved reads as null.
 */
package com.baidu.ugc;

/**
 * Saved recording settings (beauty levels ...) per camera.
 */
public class AppResources {
    public static String getRecordSettings(int cameraId) {
        return UgcPreferences.prefs().getString("record_settings_" + cameraId, null);
    }

    public static void saveRecordSettings(int cameraId, String json) {
        UgcPreferences.prefs().edit().putString("record_settings_" + cameraId, json).apply();
    }
}
