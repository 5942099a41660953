/*
 * init copies the launch values into static fields, often into several aliases of one value. It
 * derives the device ids from ANDROID_ID, makes a fresh random session id and stores two entries
 * for getProperty. Until init runs, the strings are null or the defaults below, and isRelease is
 * true. getCookieSuffix builds cookie text from these fields. The current activity is held weakly
 * so it can still be collected.
 */
package com.baidu.eureka.conf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The application's settings, filled once by init. Several names stand for one value because the
 * callers read them under different names.
 */
public class AppConfig {

    public static final String UA_APP_KEY = "app";
    public static final String UA_APP_VALUE = "eureka";
    public static final String UA_VERSION_KEY = "version";
    public static final String UA_EXTRA_KEY = "platform";
    public static final String UA_EXTRA_VALUE = "android";
    public static final String UA_STATUS_BAR_KEY = "statusbar";
    public static final String SCHEME = "bdeureka";
    public static final String scheme = SCHEME;

    public static Application application;
    public static Context context;
    public static Context appContext;

    /** From the manifest's debuggable flag. */
    public static boolean DEBUG;
    /**
     * Once init has run, debug and isDebug repeat DEBUG, and isRelease is its opposite.
     */
    public static boolean debug;
    public static boolean isDebug;
    public static boolean isRelease = true;

    public static String appName;
    public static int versionCode;
    public static String versionName;
    public static String VERSION_NAME;
    public static String appVersionName;
    public static String appVersion;
    public static String channel;
    public static String channelId;

    public static String SERVER_HOST;
    public static String shareBaseURL;
    public static String cdnURL;
    public static String videoURL;
    public static String errorReportURL;
    public static DisplayMetrics screenInfo;

    /**
     * Before init, the id fields are empty strings rather than null.
     */
    public static String cuid = "";
    public static String deviceId = "";
    public static String clientId = "";
    public static String sessionId = "";
    public static String clientState = "";
    public static String cookieS = "";
    public static String terminalType = "android";
    /**
     * clientType and cookieT copy terminalType when the class loads, so assigning terminalType
     * later does not change them.
     */
    public static String clientType = terminalType;
    public static String cookieT = terminalType;
    public static String cookieA = "";
    public static String token = "";
    public static String bduss = "";

    public static int startedActivityCount;
    public static int launchFlag;
    public static int launchStatSwitch;
    public static int shareListenerState;
    public static boolean screenshotDisabled;

    /**
     * Because the reference is weak, a finished activity can still be collected.
     * getCurrentActivity then returns null, as it does before any set.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static final Map<String, Object> properties = new HashMap<>();

    public static void init(Application app, String appName, int versionCode, String channelName, String versionName,
                            String baseURL, String shareBaseURL, String cdnURL, String videoURL,
                            String errorReportURL, DisplayMetrics screenInfo) {
        application = app;
        context = app;
        appContext = app;
        DEBUG = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        debug = DEBUG;
        isDebug = DEBUG;
        isRelease = !DEBUG;
        AppConfig.appName = appName;
        AppConfig.versionCode = versionCode;
        AppConfig.versionName = versionName;
        VERSION_NAME = versionName;
        appVersionName = versionName;
        appVersion = versionName;
        channel = channelName;
        channelId = channelName;
        SERVER_HOST = baseURL;
        AppConfig.shareBaseURL = shareBaseURL;
        AppConfig.cdnURL = cdnURL;
        AppConfig.videoURL = videoURL;
        AppConfig.errorReportURL = errorReportURL;
        AppConfig.screenInfo = screenInfo;
        // ANDROID_ID can be null. It then becomes an empty string, so cuid, deviceId and clientId
        // are never null after init.
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        cuid = androidId == null ? "" : androidId;
        deviceId = cuid;
        clientId = cuid;
        // Each call to init makes a new random session id, shared by sessionId, clientState and
        // cookieS.
        sessionId = UUID.randomUUID().toString();
        clientState = sessionId;
        cookieS = sessionId;
        cookieA = UA_APP_VALUE;
        properties.put("PROP_UPDATE_APP_NAME", appName);
        properties.put("PROP_DEFAULT_APP_DOWNLOAD_URL", shareBaseURL);
    }

    /**
     * Returns null for any key other than the two that init stores, and for those two before init.
     */
    public static Object getProperty(String key) {
        return properties.get(key);
    }

    /** The cookie fields after BDUSS, each led by "; ". */
    public static String getCookieSuffix() {
        // For example, version code 12, version name 1.2, cuid abc, channel official and session
        // s1 give "; _T=android; _VC=12; _V=1.2; _C=abc; _CH=official; _S=s1". A null field prints
        // as null.
        return "; _T=" + terminalType + "; _VC=" + versionCode + "; _V=" + versionName + "; _C=" + cuid
                + "; _CH=" + channel + "; _S=" + sessionId;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
