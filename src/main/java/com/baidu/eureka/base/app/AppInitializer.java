/*
 * Sets up app-wide services once, all from the constructor, in an order where each step relies on
 * the ones before it. AppConfig.init runs first because later steps read AppConfig.versionCode,
 * isRelease and appContext. SharedPrefsHelper.init runs before checkVersionUpgrade and before any
 * preference read. Debug tools start only in non-release builds, and Stetho is loaded by
 * reflection. The anti-spam reset is separate: a caller must ask for it through
 * scheduleAntiSpamCheck, which runs it off the calling thread at most once per 140-hour window,
 * with the time of the last reset kept in preferences.
 */
package com.baidu.eureka.base.app;

import android.content.Context;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.antispam.AntiSpam;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.share.ShareHelper;
import com.baidu.eureka.tools.manager.DirectoryManager;
import com.baidu.eureka.tools.utils.ScreenUtils;
import com.baidu.eureka.tools.utils.ThreadUtils;

import java.lang.reflect.Method;

import timber.log.Timber;

public class AppInitializer {


    public AppInitializer(BaseApplication app,
                          String appName,
                          int versionCode,
                          String channelName,
                          String versionName,
                          String baseURL,
                          String shareBaseURL,
                          String cdnURL,
                          String videoURL,
                          String errorReportURL,
                          boolean isDebug) {
        AppConfig.init(app,
                appName,
                versionCode,
                channelName,
                versionName,
                baseURL,
                shareBaseURL,
                cdnURL,
                videoURL,
                errorReportURL,
                ScreenUtils.getScreenInfo(app)
        );
        SharedPrefsHelper.init(app);
        checkVersionUpgrade();
        createDirectories();
        initDebugTools();
        // app::onAppResumed is handed to HttpHelper as a callback, so the subclass hook in
        // BaseApplication is reachable from the HTTP layer too. isDebug goes only to HttpHelper,
        // while the other steps use AppConfig.isRelease.
        HttpHelper.init(app, AppConfig.isRelease, app::onAppResumed, isDebug);
        ShareHelper.init();
    }


    public void scheduleAntiSpamCheck() {
        // The lambda ignores its argument. checkAntiSpam reads and writes shared preferences from
        // the background thread.
        ThreadUtils.runAsync(unitSchedule -> {
            checkAntiSpam();
        });
    }

    private void checkAntiSpam() {
        long lastCheckTime = SharedPrefsHelper.getInstance().getLong(AppPreference.LAST_CHECK_ANTI_SPAM_TIME);
        // 140 小时
        if (System.currentTimeMillis() - lastCheckTime > 504000000L) {
            AntiSpam.resetAntispam();
            SharedPrefsHelper.getInstance().putLong(AppPreference.LAST_CHECK_ANTI_SPAM_TIME, System.currentTimeMillis());
        }
    }

    private void initDebugTools() {
        if (AppConfig.isRelease)
            return;
        initStetho();
    }

    private void createDirectories() {
        DirectoryManager.initialize(AppConfig.appContext);
    }

    /**
     * 更新版本时是否需要重新first_enter flag
     */
    private void checkVersionUpgrade() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        int oldCode = prefs.getInt(AppPreference.LAST_SAVED_VERSION_CODE);
        // The check is strict. For example, a stored 12 with a current 13 saves 13 and raises the
        // first-enter flag again. A current code equal to or lower than the stored one leaves both
        // values unchanged.
        if (AppConfig.versionCode > oldCode) {
            prefs.putInt(AppPreference.LAST_SAVED_VERSION_CODE, AppConfig.versionCode);
            prefs.putBoolean(AppPreference.IS_FIRST_ENTER_APP, true);
        }
    }

    private void initStetho() {
        try {
            // The class is looked up by name, so Stetho needs no compile-time reference. Any
            // failure, including the class being absent, is logged through Timber and is not
            // thrown.
            Class<?> cls = Class.forName("com.facebook.stetho.Stetho");
            Method init = cls.getMethod("initializeWithDefaults", Context.class);
            init.invoke(null, AppConfig.appContext);
        } catch (Exception e) {
            Timber.e(e, "Init Stetho failure");
        }
    }
}
