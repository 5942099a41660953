package com.baidu.eureka.page.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.sapi2.SapiAccountManager;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server and hosts a certification screen the way the app does: the
 * fragment's class name and bundle in a {@link ContainerActivity} intent.
 */
final class AuthTestSupport {
    private AuthTestSupport() {
    }

    static void startServer() {
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, StubServer.start());
        AuthAccountManager.getInstance().reset();
    }

    /** Signs the stand-in passport account in, as the login pages would. */
    static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sapi_stand_in", 0).edit()
                .putString("uid", "1001").putString("username", "lin").putString("displayname", "林知远")
                .putString("bduss", "bduss-1001").commit();
        SapiAccountManager.getInstance().init(SapiAccountManager.getInstance().getConfignation());
    }

    /** The intent of the screen the given activity started last. */
    static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Loads the certification state the way the certification home does before any screen. */
    static void loadCelebrityInfo() {
        Object[] info = new Object[1];
        AuthAccountManager.getInstance().loadCelebrityInfo(result -> info[0] = result, true);
        waitFor(() -> info[0] != null);
    }

    /** Text of the latest toast (the app's toasts carry their own text view). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : textIn(toast.getView());
    }

    private static String textIn(View view) {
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

    static JsonObject celebrity() {
        return StubServer.store().obj("celebrity");
    }

    static <A extends ContainerActivity> A start(Class<A> activityClass, Class<? extends Fragment> fragment, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        intent.putExtra(ContainerActivity.FRAGMENT, fragment.getCanonicalName());
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        A activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(ContainerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.baidu.eureka.page.authentication.AuthExampleFragment)) {
                return (F) f;
            }
        }
        throw new AssertionError("no fragment");
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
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
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
