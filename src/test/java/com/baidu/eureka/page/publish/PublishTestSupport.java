package com.baidu.eureka.page.publish;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.StubServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hosts the publish screens the way the app does: an intent for {@link ContainerActivity}. */
public final class PublishTestSupport {
    private PublishTestSupport() {
    }

    public static void startServer() {
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, StubServer.start());
    }

    public static ContainerActivity launch(Intent intent) {
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(ContainerActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Text of the latest toast (the app's toasts carry their own text view). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : textIn(toast.getView());
    }

    private static String textIn(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return String.valueOf(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time; latest toast: " + latestToast(), condition.getAsBoolean());
    }
}
