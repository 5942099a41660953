package com.baidu.eureka.page.user;

import android.os.Looper;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at a fresh stand-in server (through its debug host) and runs the main looper
 * while waiting for the app's answers.
 */
public class MineTestSupport {

    public static void startServer() {
        AppConfig.DEBUG = true;
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, StubServer.start());
    }

    /** Signs a user in through the sign-in stand-in's stored session, as a later launch finds it. */
    public static void signIn() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sapi_stand_in", android.content.Context.MODE_PRIVATE).edit()
                .putString("uid", "1001").putString("username", "linzhiyuan")
                .putString("displayname", "eureka_tester").putString("bduss", "bduss-1001").commit();
        com.baidu.sapi2.SapiAccountManager sapi = com.baidu.sapi2.SapiAccountManager.getInstance();
        sapi.init(sapi.getConfignation());
    }

    /** Text of the latest toast (the app's toasts carry their own text view). */
    public static String latestToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : textIn(toast.getView());
    }

    private static String textIn(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return String.valueOf(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textIn(group.getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    public static boolean pump(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600; i++) {
            if (done.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return done.call();
    }
}
