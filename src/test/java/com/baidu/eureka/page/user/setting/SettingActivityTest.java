/*
 * Exercises the settings screen row by row after signing in. row finds a row by its title, and
 * confirm finds the popup fragment and taps its entry. The three tests use them to toggle the
 * non-wifi upload switch and reopen the screen, to clear a planted cache file, and to log out. The
 * tall screen qualifier gives the list more height to lay out rows. The logout test registers the
 * test object on the bus so that onLogout counts event 1001, and it unregisters at the end.
 */
package com.baidu.eureka.page.user.setting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings rows — switches kept across a restart, clear cache, log out, share — plus the
 * debug row that debug builds show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    /** The row whose title is the given text. */
    private static View row(SettingActivity activity, String title) throws Exception {
        // Only rows that are currently laid out are children of the list, so a title placed beyond
        // the list's height would not be found.
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        // The wait's result is ignored: if the list never fills, the loop finds nothing and the
        // AssertionError names the missing title.
        idleUntil(() -> list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.setting_item_title);
            // Rows without a title view are skipped, and contentEquals compares against the
            // CharSequence without converting it to a String first.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Picks the only entry of the confirm popup. */
    private static void confirm(SettingActivity activity) throws Exception {
        // Waits until the popup fragment exists and has a view, because it is not shown at once.
        assertTrue(idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SettingPopupView && f.getView() != null) {
                    return true;
                }
            }
            return false;
        }));
        // The entry is clicked through its parent view, which holds the title, and this is done
        // for each popup fragment found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingPopupView) {
                ViewGroup list = ((SettingPopupView) f).recyclerView;
                idleUntil(() -> list.findViewById(R.id.setting_popup_item_title) != null);
                ((View) list.findViewById(R.id.setting_popup_item_title).getParent()).performClick();
            }
        }
    }

    @Test
    public void switchIsKeptAcrossRestart() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        row(controller.get(), "允许非WIFI下上传").findViewById(R.id.setting_item_switch_btn).performClick();
        // The switch's on state is stored as 1 in prefs.
        assertEquals(1, SharedPrefsHelper.getInstance().getInt(AppPreference.UPLOAD_WHEN_NO_WIFI));
        // The first activity is taken fully down before a second is built, so the second can only
        // get the switch state from prefs.
        controller.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((com.baidu.eureka.widget.SwitchButton) row(again, "允许非WIFI下上传")
                .findViewById(R.id.setting_item_switch_btn)).isChecked());
        // The debug row is only looked up: row throws if it is missing, and that is the whole
        // check.
        row(again, "调试菜单");

        row(again, "分享给好友").performClick();
        // Sharing goes through a chooser intent, so only its action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsZero() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "cached.bin"))) {
            // 4096 bytes gives the cache a nonzero size before it is cleared.
            out.write(new byte[4096]);
        }
        View cacheRow = row(activity, "清除缓存");
        cacheRow.performClick();
        confirm(activity);

        // The right-hand text is read from the same row view after the confirm, so the row must
        // update in place.
        assertEquals("0KB", ((TextView) cacheRow.findViewById(R.id.setting_item_right_text)).getText().toString());
        assertFalse(new File(activity.getCacheDir(), "cached.bin").exists());
    }

    /**
     * A new test instance is built for each test method, so this starts at 0.
     */
    private int logoutEvents;

    @Subscribe(eventKey = 1001)
    public void onLogout() {
        logoutEvents++;
    }

    @Test
    public void logoutSignsOutAndClosesTowardsLogin() throws Exception {
        RxBus.getInstance().register(this);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The wait's result is not asserted; if the button never appears, the click on the next
        // line fails instead.
        idleUntil(() -> activity.findViewById(R.id.user_setting_logout_btn) != null);
        activity.findViewById(R.id.user_setting_logout_btn).performClick();
        confirm(activity);

        // Sign-out and finishing are checked right after confirm without waiting, while the bus
        // event is waited for.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertTrue(idleUntil(() -> logoutEvents == 1));
        RxBus.getInstance().unregister(this);
    }
}
