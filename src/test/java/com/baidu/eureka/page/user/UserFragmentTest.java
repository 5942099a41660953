/*
 * Drives the mine tab against the stub server. One test waits for the profile header to fill from
 * the server data, then taps each row and checks which screen each one starts. The other test puts
 * the stored account into the not-yet-invited state, checks the invite guide, then edits the store
 * and posts a bus event to stand for acceptance. Each test starts the server and signs in first,
 * and stops the server after. Every row except settings opens the shared container activity with
 * the fragment's class name as an extra, which nextFragment reads back.
 */
package com.baidu.eureka.page.user;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.user.mine.ClassroomFragment;
import com.baidu.eureka.page.user.mine.CustomerServiceFragment;
import com.baidu.eureka.page.user.setting.SettingActivity;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab shows the server's profile (name, brief, tags) and its rows open classroom,
 * favourites, customer service and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Takes the next started intent off the shadow queue, asserts that it targets the container,
     * and returns the fragment class name from its "fragment" extra. Each call consumes one
     * started intent, so it must follow exactly one tap.
     */
    private static String nextFragment(FragmentActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("fragment");
    }

    /** A tap; the rows' listeners drop a second tap until the main looper has run. */
    private static void click(UserFragment fragment, int id) {
        // Idling before the click rather than after it means back-to-back calls each meet a
        // listener that accepts taps.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(id).performClick();
    }

    @Test
    public void showsProfileAndRowsOpenTheirPages() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = UserFragment.newInstance(0, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Waits on the header name because the profile arrives asynchronously; the brief and the
        // first tag are then read once, without waiting.
        assertTrue(idleUntil(() -> "林知远".equals(String.valueOf(fragment.headerView.nameText.getText()))));
        assertEquals("天文学者，专注星系演化研究", fragment.headerView.descText.getText().toString());
        assertEquals("天文", fragment.headerView.tags.get(0));

        click(fragment, R.id.user_classroom);
        assertEquals(ClassroomFragment.class.getCanonicalName(), nextFragment(activity));
        click(fragment, R.id.user_fav);
        assertEquals(UserFavFragment.class.getCanonicalName(), nextFragment(activity));
        click(fragment, R.id.user_service);
        assertEquals(CustomerServiceFragment.class.getCanonicalName(), nextFragment(activity));
        click(fragment, R.id.user_setting);
        // Settings is a separate activity rather than a container fragment, so its class is
        // checked directly.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userNotYetInvitedGetsTheInviteCodeGuide() throws Exception {
        // The test later edits this same object to change what the server answers after the invite
        // step.
        JsonObject celebrity = StubServer.store().obj("celebrity");
        celebrity.addProperty("userStatus", 2);
        celebrity.remove("audit");
        // userStatus 2 with the audit block removed is the state this test treats as not yet
        // invited, and the account manager is reset after the store change and before the fragment
        // is built.
        AuthAccountManager.getInstance().reset();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = UserFragment.newInstance(0, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(idleUntil(() -> fragment.getView().findViewById(R.id.user_guide_invite_btn) != null
                && fragment.getView().findViewById(R.id.user_guide_invite_btn).isShown()));
        // ButterKnife's debounce flag is static: a click earlier in this JVM may have left it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible lifts the access check on the private field, and passing null as the
        // target is how reflection writes a static field.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        click(fragment, R.id.user_guide_invite_btn);
        assertEquals(UserInviteCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the code was accepted (the server now says: invited, certification next): the tab reloads
        celebrity.addProperty("userStatus", 1);
        // 2000 is the event key the invite-code screen posts on a pass. The tab reloads on it and
        // must then show the identify guide.
        RxBus.getInstance().post(2000);
        assertTrue(idleUntil(() -> fragment.getView().findViewById(R.id.user_guide_identify_btn).isShown()));
    }
}
