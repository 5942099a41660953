/*
 * Drives the debug settings screen and checks what a save writes. A custom host and the preview
 * option go into SharedPrefsHelper, and HttpHelper.getHost then returns that host. A saved preset
 * radio is checked again on a fresh instance of the screen. Both tests set AppConfig.DEBUG first
 * and start no stub server.
 */
package com.baidu.eureka.page.user.setting;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.prefs.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.RadioButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A custom host typed on the debug screen is saved and becomes the host the app talks to
 * (the restart is left pending: it would end the test's process).
 */
@RunWith(RobolectricTestRunner.class)
public class DebugConfigActivityTest {

    @Test
    public void savesCustomHostForTheApp() {
        // The flag is static, so it stays set for any later test in the same JVM.
        AppConfig.DEBUG = true;
        DebugConfigActivity activity = Robolectric.buildActivity(DebugConfigActivity.class).setup().get();

        activity.mHostRadio.check(R.id.host_radio_custom);
        activity.mHostEdit.setText("http://127.0.0.1:8105");
        activity.mOrpRadio.check(R.id.orp_radio_open);
        activity.mSaveBtn.performClick();

        assertEquals("http://127.0.0.1:8105", SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST));
        assertTrue(SharedPrefsHelper.getInstance().getBoolean(AppPreference.DEBUG_ORP_PREVIEW));
        // Checking HttpHelper.getHost shows that the saved host is used right away, without the
        // restart.
        assertEquals("http://127.0.0.1:8105", HttpHelper.getHost());
    }

    @Test
    public void savedPresetIsCheckedWhenReopened() {
        AppConfig.DEBUG = true;
        DebugConfigActivity activity = Robolectric.buildActivity(DebugConfigActivity.class).setup().get();
        activity.mHostRadio.check(R.id.host_radio_8105);
        activity.mSaveBtn.performClick();

        // A second activity reads the choice back, so the check rests on the stored preference and
        // not on the first screen's state.
        DebugConfigActivity reopened = Robolectric.buildActivity(DebugConfigActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.host_radio_8105)).isChecked());
    }
}
