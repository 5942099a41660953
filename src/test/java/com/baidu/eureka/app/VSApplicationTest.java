/*
 * Checks the application class Robolectric builds from the manifest: the config, preference and
 * login setup it does at start, that initConfig can run again on it, and that it tracks the
 * current activity and the count of started activities.
 */
package com.baidu.eureka.app;

import android.app.Activity;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.context.AppContextHolder;
import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VSApplicationTest {

    @Test
    public void manifestApplicationSetsUpConfigPrefsAndLoginSdk() {
        // Robolectric creates the manifest's application class, so the cast holds and its start-up
        // has already run.
        VSApplication app = (VSApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(com.baidu.eureka.R.string.app_name), AppConfig.appName);
        assertEquals("1.0.0", AppConfig.versionName);
        // AppConfig.DEBUG is expected to follow the manifest's debuggable flag.
        assertTrue("the manifest is debuggable", AppConfig.DEBUG);
        assertNotNull(SapiAccountManager.getInstance().getConfignation());
        assertSame("the context holder is set before the agreement", app, AppContextHolder.getContext());

        // A value stored before init is read back after it, so calling init again keeps what the
        // preferences already hold.
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, "http://127.0.0.1:1/");
        SharedPrefsHelper.init(app);
        assertEquals("http://127.0.0.1:1/", SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST));
    }

    @Test
    public void initConfigRunsTheStartUpWork() {
        VSApplication app = (VSApplication) RuntimeEnvironment.getApplication();
        // Runs the start-up work a second time; afterwards the context holder still points at the
        // app and the player log is in debug mode.
        app.initConfig();
        assertSame(app, AppContextHolder.getContext());
        assertTrue(PlayerLog.isDebug());
    }

    @Test
    public void activitiesAreTracked() {
        // A plain platform Activity, so the tracking checked below comes from outside the
        // activity's own code; setup takes it to the resumed state.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), AppConfig.getCurrentActivity());
        assertEquals(1, AppConfig.startedActivityCount);
        // The count drops back to 0 after stop, so it follows start and stop.
        controller.pause().stop();
        assertEquals(0, AppConfig.startedActivityCount);
    }
}
