/*
 * onCreate runs on every process start. It fills the context holder, registers the lifecycle
 * callbacks, reads the package version, builds the AppInitializer and configures login. initConfig
 * runs from onCreate only when the stored agreement flag is already true. Until then, statistics,
 * crash reports, the player log and the anti-spam check are not started.
 */
package com.baidu.eureka.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.eureka.R;
import com.baidu.eureka.base.app.AppInitializer;
import com.baidu.eureka.base.app.BaseApplication;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.context.AppContextHolder;
import com.baidu.eureka.crashsdk.CrashSdkInitializer;
import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.login.SapiConfigurator;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.statistics.KlogInitializer;

/**
 * The application: sets up config, preferences and network on every launch, tracks the activities,
 * and runs the rest of the start-up work once the user has accepted the agreement.
 */
public class VSApplication extends BaseApplication {

    private static final String CHANNEL = "official";
    private static final String BASE_URL = "https://api.example/";

    private AppInitializer appInitializer;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        registerActivityLifecycleCallbacks(this);
        // If the package lookup fails, the version name stays empty and the version code stays 0.
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Debug mode follows the manifest's debuggable flag, the same test AppConfig.init uses.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The one base URL fills all five URL arguments.
        appInitializer = new AppInitializer(this, getString(R.string.app_name), versionCode, CHANNEL, versionName,
                BASE_URL, BASE_URL, BASE_URL, BASE_URL, BASE_URL, debug);
        SapiConfigurator.configure("eureka", AppConfig.appName, AppConfig.versionName,
                "YOUR_APP_ID", "YOUR_SECRET_KEY", "", 0);
        if (SharedPrefsHelper.getInstance().getBoolean(AppPreference.HAS_ACCEPT_AGREEMENT)) {
            initConfig();
        }
    }

    /**
     * Start-up work that needs the user's agreement: statistics, crash reports, the player log and
     * the anti-spam check.
     */
    public void initConfig() {
        // The uid and display name are read from the account as they stand when initConfig runs.
        AccountManager account = AccountManager.getInstance();
        KlogInitializer.initKlog(this, account.getUid(), account.getDisplayName(), !AppConfig.DEBUG);
        CrashSdkInitializer.init("YOUR_APP_KEY", AppConfig.cuid, AppConfig.appName);
        PlayerLog.init(this, AppConfig.DEBUG);
        appInitializer.scheduleAntiSpamCheck();
    }

    /**
     * Nothing is done when the app returns to the foreground.
     */
    @Override
    protected void onAppResumed() {
    }

    /**
     * Nothing is done when an activity is disposed.
     */
    @Override
    public void onActivityDisposed(Object disposeObject) {
    }
}
