/*
 * Types a code into the invite screen's four one-character boxes and checks the outcome against
 * the stub server. The test object registers itself on the bus so that onPass counts each event
 * 2000. This lets the valid-code test see the pass broadcast and the wrong-code test see none.
 * Registration happens after the server starts and is undone before it stops.
 */
package com.baidu.eureka.page.user;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The four boxes submit the code; a "pass" reply posts event 2000 and closes the screen,
 * anything else shows the error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInviteCodeActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so this count starts at 0 in each
     * test.
     */
    private int passEvents;

    @Subscribe(eventKey = 2000)
    public void onPass() {
        passEvents++;
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        RxBus.getInstance().register(this);
    }

    @After
    public void tearDown() {
        RxBus.getInstance().unregister(this);
        StubServer.stop();
    }

    /**
     * The code must have at least four characters, because each box gets one of the first four. No
     * submit call follows, so filling the boxes is all the test does to send the code.
     */
    private UserInviteCodeActivity typeCode(String code) {
        UserInviteCodeActivity activity = Robolectric.buildActivity(UserInviteCodeActivity.class).setup().get();
        activity.mEditText1.setText(code.substring(0, 1));
        activity.mEditText2.setText(code.substring(1, 2));
        activity.mEditText3.setText(code.substring(2, 3));
        activity.mEditText4.setText(code.substring(3, 4));
        return activity;
    }

    @Test
    public void validCodePostsTheEventAndCloses() throws Exception {
        UserInviteCodeActivity activity = typeCode("A1B2");

        assertTrue(idleUntil(activity::isFinishing));
        assertTrue(idleUntil(() -> passEvents == 1));
    }

    @Test
    public void wrongCodeShowsTheError() throws Exception {
        UserInviteCodeActivity activity = typeCode("zzzz");

        // The toast is compared with the string resource rather than a literal, so the check
        // follows any change to the message text.
        assertTrue(idleUntil(() -> activity.getString(R.string.user_invite_code_error).equals(TestSupport.latestToast())));
        assertFalse(activity.isFinishing());
        assertEquals(0, passEvents);
    }
}
