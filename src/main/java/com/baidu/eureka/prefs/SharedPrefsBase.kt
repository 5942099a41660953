/*
 * Wraps one lazily opened SharedPreferences file per subclass, and each subclass supplies the file
 * name. The first call with a non-null Context opens and caches the file, and later calls reuse it
 * whatever Context they pass. Writes accept String, Int, Boolean, Float and Long and apply
 * asynchronously. Reads return the supplied default when the file cannot be opened or the stored
 * value has another type.
 */
package com.baidu.eureka.prefs

import android.content.Context
import android.content.SharedPreferences

abstract class SharedPrefsBase {
    /**
     * Cached handle; stays null until a Context is given and is not cleared afterward.
     */
    private var prefs: SharedPreferences? = null
    private val TAG = "SharedPreferencesBase"
    protected abstract fun getPrefsName(): String

    @Synchronized
    private fun getPrefs(context: Context?): SharedPreferences? {
        if (prefs == null) {
            // A null Context leaves the cache empty, so a later call can still open the file.
            prefs = if (context == null) null else context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
        }
        return prefs
    }

    @Synchronized
    fun putValue(context: Context, key: String, value: Any) {
        var prefs = prefs
        if (prefs == null) {
            prefs = getPrefs(context)
        }

        if (prefs == null || prefs.edit() == null) {
            return
        }

        // Values of other types, for example Double, match no branch and are not stored.
        val edit = prefs.edit()
        when (value) {
            is String -> edit.putString(key, value).apply()
            is Int -> edit.putInt(key, value).apply()
            is Boolean -> edit.putBoolean(key, value).apply()
            is Float -> edit.putFloat(key, value).apply()
            is Long -> edit.putLong(key, value).apply()
        }
    }

    /**
     * Returns defaultValue when no file is available or the key holds a non-String value; the
     * result is nullable because the platform getString is.
     */
    fun getString(context: Context, key: String, defaultValue: String): String? {
        var prefs = prefs
        if (prefs == null) {
            prefs = getPrefs(context)
        }

        if (prefs != null) {
            return try {
                // getString throws ClassCastException when the entry was written as another type,
                // for example an Int saved through putValue.
                prefs.getString(key, defaultValue)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                defaultValue
            }
        }
        return defaultValue
    }

    /**
     * Same lookup as getString: cached or lazily opened file, with the default returned on a
     * missing file or a type mismatch.
     */
    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        var prefs = prefs
        if (prefs == null) {
            prefs = getPrefs(context)
        }

        if (prefs != null) {
            return try {
                prefs.getInt(key, defaultValue)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                defaultValue
            }
        }
        return defaultValue
    }

    fun getFloat(context: Context, key: String, defaultValue: Float): Float {
        var prefs = prefs
        if (prefs == null) {
            prefs = getPrefs(context)
        }

        if (prefs != null) {
            return try {
                prefs.getFloat(key, defaultValue)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                defaultValue
            }
        }
        return defaultValue
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        var prefs = prefs
        if (prefs == null) {
            prefs = getPrefs(context)
        }

        if (prefs != null) {
            return try {
                prefs.getLong(key, defaultValue)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                defaultValue
            }
        }

        return defaultValue
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        var prefs = prefs
        if (prefs == null) {
            prefs = getPrefs(context)
        }

        if (prefs != null) {
            return try {
                prefs.getBoolean(key, defaultValue)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                defaultValue
            }
        }
        return defaultValue
    }

    /**
     * Unlike putValue, hands back an editor the caller must commit or apply; it is null when no
     * file could be opened.
     */
    fun getEditor(context: Context): SharedPreferences.Editor? {
        return getPrefs(context)?.edit()
    }
}
