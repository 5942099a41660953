/*
 * Starts MainActivity for a signed-in user against StubServer. It checks that the tab bar and the
 * pager each hold four pages, that a logout while the activity runs starts LoginActivity and
 * finishes the activity, and that the TAB_MESSAGE passed to MainActivity.start selects that page.
 * The main looper is idled so that posted work, such as the reaction to the logout, runs before
 * each assertion.
 */
package com.baidu.eureka.page;

import android.app.Activity;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.bottomtabs.MainBottomTabs;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.login.LoginActivity;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Each test starts signed in, so the logout in the first test is a change that
        // MainActivity can react to.
        AccountManager.getInstance().loginWithUsername();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void fourTabs_andALogoutEventReturnsToLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idle();
        assertEquals(4, ((MainBottomTabs) main.findViewById(R.id.main_bottom_tabs)).getChildCount());
        assertEquals(4, main.viewPager.getAdapter().getCount());

        // The logout is made through AccountManager and not through the activity, so MainActivity
        // must observe it.
        AccountManager.getInstance().logout();
        shadowOf(getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        controller.destroy();
    }

    @Test
    public void startedForTheMessagesTab_showsIt() {
        Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Intent that start() launches from the host is captured and used to build
        // MainActivity. This way the extras travel through start's own packing.
        MainActivity.start(host, MainActivity.TAB_MESSAGE, "", 0);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.TAB_MESSAGE, controller.get().viewPager.getCurrentItem());
        controller.destroy();
    }
}
