package com.baidu.eureka;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.citiao.IndexFragment;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.sapi2.SapiAccountManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the app pointed at a fresh stand-in server (through its debug
 * host), a signed-in stand-in account, screens hosted the way the app hosts them, and the main
 * looper run while the app's answers come in.
 */
public class TestSupport {
    protected TestSupport() {
    }

    public static void startServer() {
        AppConfig.DEBUG = true;
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, StubServer.start());
    }

    /** Signs a user in through the sign-in stand-in's stored session, as a later launch finds it. */
    public static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sapi_stand_in", 0).edit()
                .putString("uid", "1001").putString("username", "linzhiyuan")
                .putString("displayname", "eureka_tester").putString("bduss", "bduss-1001").commit();
        SapiAccountManager sapi = SapiAccountManager.getInstance();
        sapi.init(sapi.getConfignation());
    }

    /** Starts a {@link ContainerActivity} from the intent the app builds for it. */
    public static ContainerActivity launch(Intent intent) {
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen the given activity started, opened like the system would. */
    public static ContainerActivity launchNext(Activity from) {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <F> F fragment(ContainerActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The page of the given type that main's index tab holds, or null while it has none. */
    public static <T extends Fragment> T indexPage(MainActivity main, Class<T> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexFragment && tab.getFragmentManager() != null) {
                for (Fragment f : tab.getFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        return type.cast(f);
                    }
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs what is due on the main looper until the condition holds (5 s at most), and asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time; latest toast: " + latestToast(), condition.getAsBoolean());
    }

    /** Moves the main looper's clock on in 10 ms steps until done holds or 20 s pass; returns done. */
    public static boolean idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return done.call();
    }

    /** Text of the latest toast (the app's toasts carry their own text view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }
}
