/*
 * Builds the extra text that the app adds to its user-agent strings. Each segment is a space, a
 * key, a slash and a value, all taken from AppConfig. The API form has three segments: app,
 * version and extra. The web form adds a fourth, status-bar segment. Neither method keeps any
 * state between calls.
 */
package com.baidu.eureka.network.ua;

import android.app.Activity;
import android.content.Context;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.tools.utils.NotchUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;

public class UserAgentUtils {

    private static final String QA = "QA";
    private static final String RD = "RD";
    private static final String ONLINE = "ONLINE";

    public static String getApiUserAgentString() {
        StringBuilder sb = new StringBuilder();
        // The result begins with a space, for example " key/value versionKey/versionName
        // extraKey/extraValue", so it can be appended straight after another user-agent string.
        return sb.append(" ").append(AppConfig.UA_APP_KEY).append("/").append(AppConfig.UA_APP_VALUE)
                .append(" ").append(AppConfig.UA_VERSION_KEY).append("/").append(AppConfig.VERSION_NAME)
                .append(" ").append(AppConfig.UA_EXTRA_KEY).append("/").append(AppConfig.UA_EXTRA_VALUE).toString();
    }

    public static String getWebUserAgentString(Context context) {
        StringBuilder sb = new StringBuilder();
        // Stays 0 for a Context that is not an Activity, because NotchUtils.hasNotch needs an
        // Activity to inspect.
        int paddingTop = 0;
        if (context instanceof Activity) {
            // status bar height in dp, reported only for notch screens
            boolean notchScreen = !NotchUtils.isVivoDevice() && NotchUtils.hasNotch((Activity) context);
            if (notchScreen) {
                // The status bar height arrives in pixels and is converted to dp, so the reported
                // value does not depend on screen density.
                paddingTop = DisplayUtils.pxToDp(context, StatusBarUtils.getStatusBarHeight(context));
            }
        }
        return sb.append(" ").append(AppConfig.UA_APP_KEY).append("/").append(AppConfig.UA_APP_VALUE)
                .append(" ").append(AppConfig.UA_VERSION_KEY).append("/").append(AppConfig.VERSION_NAME)
                .append(" ").append(AppConfig.UA_EXTRA_KEY).append("/").append(AppConfig.UA_EXTRA_VALUE)
                .append(" ").append(AppConfig.UA_STATUS_BAR_KEY).append("/").append(paddingTop).toString();
    }
}
