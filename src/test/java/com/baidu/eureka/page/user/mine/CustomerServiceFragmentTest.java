/*
 * Fills in the customer service form inside the container activity, submits it, and then checks
 * what the stub server stored and which toast appeared. The phone number must end up in the stored
 * consult's itemId and the chosen hour, 14, in its type, so the test pins down how the form's
 * fields map onto the request. The server is started with a signed-in user before the test and
 * stopped after it.
 */
package com.baidu.eureka.page.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The callback request (phone + hour) reaches the server and the success toast shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void requestReachesServerAndShowsSuccess() throws Exception {
        Bundle args = new Bundle();
        // The user name reaches the fragment through the bundle the container hands it, not
        // through the form.
        args.putString(CustomerServiceFragment.USER_NAME, "林知远");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, CustomerServiceFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        // setup runs the activity through create, start and resume, so the form views exist before
        // they are filled in.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.customer_service_phone)).setText("13800000000");
        ((RadioGroup) activity.findViewById(R.id.customer_service_hours)).check(R.id.customer_service_hour_14);
        activity.findViewById(R.id.customer_service_submit).performClick();

        // Waits on the store count because the request completes asynchronously; exactly one
        // consult also shows that a single click sent a single request.
        assertTrue(idleUntil(() -> StubServer.store().list("consults").size() == 1));
        JsonObject consult = StubServer.store().list("consults").get(0).getAsJsonObject();
        assertEquals("13800000000", consult.get("itemId").getAsString());
        assertEquals(14, consult.get("type").getAsInt());
        // The success toast is waited for separately, after the stored request has been checked.
        assertTrue(idleUntil(() -> "提交成功".equals(TestSupport.latestToast())));
    }
}
