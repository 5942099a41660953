/*
 * Opens the about screen against the stub server and checks that the version label is the string
 * resource followed by AppConfig.VERSION_NAME. It then taps the update button and waits until a
 * dialog is showing. The server is started before the test and stopped after it, so the update
 * request gets an answer.
 */
package com.baidu.eureka.page.user.setting;

import android.app.Dialog;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * About shows the version and its button asks the server for a newer one.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void showsVersionAndOffersTheServersNewerVersion() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(activity.getString(R.string.about_app_version) + AppConfig.VERSION_NAME,
                activity.mAppVersion.getText().toString());

        activity.findViewById(R.id.about_update_app).performClick();

        // getLatestDialog may still return null or a dialog that is not yet showing, so both cases
        // count as still waiting.
        assertTrue(idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        }));
    }
}
