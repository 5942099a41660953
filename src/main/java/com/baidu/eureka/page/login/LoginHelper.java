/*
 * Static login helpers: isLoggedIn defers to AccountManager, and startLoginIfNeeded opens
 * LoginActivity unless it is already the current activity.
 */
package com.baidu.eureka.page.login;

import android.app.Activity;
import android.content.Context;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.login.AccountManager;

public class LoginHelper {

    public static boolean isLoggedIn() {
        if (AccountManager.getInstance().isLoggedIn()) {
            return true;
        }
        return false;
    }

    public static void startLoginIfNeeded(Context context) {
        Activity topActivity = AppConfig.getCurrentActivity();
        // Classes are compared by simple name. A null current activity also launches the login
        // screen.
        if (topActivity == null || !LoginActivity.class.getSimpleName().equals(topActivity.getClass().getSimpleName())) {
            LoginActivity.start(context);
        }
    }
}
