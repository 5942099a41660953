/*
 * Walks the certification home tab for a user whose audit status is 0 and whose protocol is
 * unsigned. The home shows a message dialog with the audit description, and the start button then
 * shows the protocol reminder. Confirming the reminder must flip userProtocol to 1 in StubServer's
 * celebrity record. The area choice screen must then be started in a ContainerActivity.
 */
package com.baidu.eureka.page.authentication;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.user.reminder.ReminderDialog;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.baidu.eureka.TestSupport.indexPage;
import static com.baidu.eureka.page.authentication.AuthTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The certification home shows the audit state once, asks for the user protocol to be
 * signed (signed on the stand-in) and then starts the certification with the area choice.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthHomeFragmentTest {

    @Before
    public void setUp() {
        AuthTestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void auditState_protocolSigning_andStart() {
        // The record is edited before MainActivity starts, so the home loads these values.
        JsonObject celebrity = AuthTestSupport.celebrity();
        JsonObject audit = celebrity.getAsJsonObject("audit");
        audit.addProperty("authStatus", 0);
        audit.addProperty("title", "尚未认证");
        audit.addProperty("desc", "认证后可管理个人词条");
        celebrity.addProperty("userProtocol", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the polling lambda store the fragment it finds.
        AuthHomeFragment[] home = new AuthHomeFragment[1];
        // This polls, because neither the indexed home page nor its dialog exists right after
        // setup.
        waitFor(() -> (home[0] = indexPage(main, AuthHomeFragment.class)) != null && home[0].messageDialog != null);

        CommonDialog status = home[0].messageDialog;
        assertTrue(status.isShowing());
        assertEquals("认证后可管理个人词条", ((TextView) status.findViewById(R.id.text_dialog_content)).getText().toString());
        status.cancel();

        home[0].binding.authHomeStart.performClick();
        ReminderDialog protocol = (ReminderDialog) ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        protocol.findViewById(R.id.btn_dialog_right).performClick();

        // userProtocol turning into 1 shows that the sign request reached the server. After that,
        // the next started intent must name AuthAreaFragment as its fragment.
        waitFor(() -> celebrity.get("userProtocol").getAsInt() == 1);
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && AuthAreaFragment.class.getCanonicalName()
                    .equals(next.getStringExtra(ContainerActivity.FRAGMENT));
        });
    }
}
