/*
 * Covers the splash screen's paths. On first run the agreement dialog appears; declining it shows
 * a tips dialog, where two back presses exit. Accepting stores HAS_ACCEPT_AGREEMENT, sets
 * agreeDangerousProtocol on SapiAccountManager's configuration and opens GuideActivity. On a later
 * run with a signed-in user, MainActivity opens after exactly three seconds. The computation
 * scheduler is replaced by a TestScheduler, so delays pass only when the test advances it.
 */
package com.baidu.eureka.page;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.guide.GuideActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A virtual clock for all computation-scheduler work, so the three-second wait can be stepped
     * by hand.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Rx timers and delays on the computation scheduler now run on clock. RxJavaPlugins.reset
        // in tearDown puts the real scheduler back.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        StubServer.stop();
    }

    @Test
    public void firstRun_declineShowsTips_andBackTwiceExits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no saved acceptance, the agreement dialog is already showing right after setup.
        Dialog agreement = splash.reminderDialog;
        assertTrue(agreement.isShowing());
        assertEquals(splash.getString(R.string.reminderd_dialog_title),
                ((TextView) agreement.findViewById(R.id.text_dialog_title)).getText().toString());

        // Declining does not finish the splash screen; it opens a second dialog instead.
        agreement.findViewById(R.id.btn_dialog_left).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, tips);
        assertTrue(tips.isShowing());
        assertEquals(splash.getString(R.string.reminderd_tips_dialog_content),
                ((TextView) tips.findViewById(R.id.text_dialog_content)).getText().toString());

        // Both back presses go to the tips dialog. The first leaves the splash screen running, and
        // only the second finishes it.
        tips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        tips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void accepting_runsInitConfig_andOpensTheGuideOnFirstRun() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.reminderDialog.findViewById(R.id.btn_dialog_right).performClick();
        // Accepting schedules work on the computation scheduler. triggerActions runs what is due
        // at the current virtual time, and idling the main looper then runs what that work posts
        // back.
        clock.triggerActions();
        shadowOf(getMainLooper()).idle();

        assertTrue(SharedPrefsHelper.getInstance().getBoolean(AppPreference.HAS_ACCEPT_AGREEMENT));
        assertTrue(SapiAccountManager.getInstance().getConfignation().agreeDangerousProtocol);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunch_signedIn_waitsThreeSeconds_thenOpensMain() {
        // A saved acceptance and a signed-in account skip the agreement dialog, which leaves only
        // the timed move to the main screen.
        SharedPrefsHelper.getInstance().putBoolean(AppPreference.HAS_ACCEPT_AGREEMENT, true);
        AccountManager.getInstance().loginWithUsername();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.reminderDialog);

        // At 2999 ms nothing has started yet. One more millisecond reaches the 3000 ms mark and
        // MainActivity starts.
        clock.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
