package com.baidu.eureka.page.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server (as {@link TestSupport} does, with no celebrity info kept) and hosts a
 * certification screen the way the app does: the fragment's class name and bundle in a
 * {@link ContainerActivity} intent.
 */
final class AuthTestSupport extends TestSupport {
    private AuthTestSupport() {
    }

    public static void startServer() {
        TestSupport.startServer();
        AuthAccountManager.getInstance().reset();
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
    public static <F> F fragment(ContainerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.baidu.eureka.page.authentication.AuthExampleFragment)) {
                return (F) f;
            }
        }
        throw new AssertionError("no fragment");
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
