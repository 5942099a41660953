/*
 * Keeps the current celebrity detail in a static field and copies each write into shared
 * preferences under one key. A reader gets the in-memory copy when one is set, and otherwise the
 * stored copy from preferences.
 */
package com.baidu.eureka.page.home.master;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.network.CelebrityDetail;
import com.baidu.eureka.prefs.SharedPrefsHelper;

public class CelebrityDetailCache {
    private static CelebrityDetail cachedDetail;
    private static CelebrityDetailCache instance;

    public static CelebrityDetailCache getInstance() {
        if (instance == null) {
            synchronized (CelebrityDetailCache.class) {
                instance = new CelebrityDetailCache();
            }
        }

        return instance;
    }

    private CelebrityDetail loadFromPrefs() {
        return SharedPrefsHelper.getInstance().getObject(AppPreference.SAVE_CELEBRITY_DETAIL, CelebrityDetail.class);
    }

    public void setCelebrityDetail(CelebrityDetail c) {
        cachedDetail = c;
        saveToPrefs(c);
    }

    /**
     * A preferences read does not fill the static field, so every call goes back to preferences
     * until setCelebrityDetail runs.
     */
    public CelebrityDetail getCelebrityDetail() {
        if (cachedDetail != null) {
            return cachedDetail;
        } else {
            return loadFromPrefs();
        }
    }

    private void saveToPrefs(CelebrityDetail detail) {
        SharedPrefsHelper.getInstance().putObject(AppPreference.SAVE_CELEBRITY_DETAIL, detail);
    }
}
