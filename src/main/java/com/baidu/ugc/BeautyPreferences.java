/*
 * Reads and writes the capture screen's beauty levels, original toggle, recording flag and
 * selected filter in the shared UGC preferences. Saving either level also clears default_beauty,
 * so isDefaultBeauty stays true only until a level is first saved. The filter is stored as its own
 * JSON plus a class_type field, which getSelectedFilter uses to rebuild an EffectInfo of the
 * matching kind.
 */
package com.baidu.ugc;

import android.content.SharedPreferences;

import com.baidu.ugc.ar.duar.EffectInfo;

import org.json.JSONObject;

/**
 * Saved beauty levels and filter of the capture screen.
 */
public class BeautyPreferences {
    private static SharedPreferences prefs() {
        return UgcPreferences.prefs();
    }

    /**
     * Levels are saved once for all cameras; the argument is the value before any was saved.
     */
    public static int getBeautyLevel(int defaultLevel) {
        return prefs().getInt("beauty_level", defaultLevel);
    }

    public static void saveBeautyLevel(int level) {
        // Clearing the default flag in the same edit keeps the level and the flag in step.
        prefs().edit().putInt("beauty_level", level).putBoolean("default_beauty", false).apply();
    }

    public static int getThinFaceLevel(int defaultLevel) {
        return prefs().getInt("thin_face_level", defaultLevel);
    }

    public static int getThinLevel(int defaultLevel) {
        // Reads the same key as getThinFaceLevel, so both names return one value.
        return getThinFaceLevel(defaultLevel);
    }

    public static void saveThinFaceLevel(int level) {
        prefs().edit().putInt("thin_face_level", level).putBoolean("default_beauty", false).apply();
    }

    public static boolean isDefaultBeauty() {
        // True until either level has been saved.
        return prefs().getBoolean("default_beauty", true);
    }

    public static boolean isOriginSelected() {
        return prefs().getBoolean("origin_selected", false);
    }

    public static void setOriginSelected(boolean selected) {
        prefs().edit().putBoolean("origin_selected", selected).apply();
    }

    public static void saveRecordingState(boolean recording) {
        prefs().edit().putBoolean("recording", recording).apply();
    }

    public static EffectInfo getSelectedFilter() {
        String text = prefs().getString("selected_filter", null);
        if (text == null) {
            return null;
        }
        // Saved text that fails to parse yields null, the same as having no filter saved.
        try {
            JSONObject json = new JSONObject(text);
            // A saved filter without class_type is rebuilt as type 1.
            EffectInfo info = EffectInfo.create(json.optInt("class_type", 1));
            info.parse(json);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveSelectedFilter(EffectInfo filter) {
        if (filter == null) {
            // Removing the key makes getSelectedFilter return null afterwards.
            prefs().edit().remove("selected_filter").apply();
            return;
        }
        JSONObject json = filter.toJson();
        try {
            // A failure to add class_type is only logged, and the JSON is still saved; reading it
            // back then falls back to type 1.
            json.put("class_type", EffectInfo.getClassType(filter));
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs().edit().putString("selected_filter", json.toString()).apply();
    }
}
