/*
 * Preference store backed by the file named below, using SharedPrefsBase's lazy loading.
 */
package com.baidu.eureka.prefs

object SearchCraftLowPriorityPrefs  : SharedPrefsBase() {
    private const val PREFS_NAME = "search_craft_sp_low_priority_confs"
    override fun getPrefsName(): String = PREFS_NAME
}
