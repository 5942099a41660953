/*
 * Opens the promise letter for a user whose audit area is 11. An ID number that does not match
 * that area's pattern must be refused with a toast while StubServer records no protocols.
 */
package com.baidu.eureka.page.authentication;

import android.os.Bundle;

import com.baidu.eureka.page.authentication.util.KsContainerActivity;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.page.authentication.AuthTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The promise letter checks the ID number against the pattern of the user's area before
 * anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPromiseFragmentTest {

    @Before
    public void setUp() {
        AuthTestSupport.startServer();
        // The area is set before loadCelebrityInfo so the loaded state carries area 11.
        AuthTestSupport.celebrity().getAsJsonObject("audit").addProperty("userArea", 11);
        AuthTestSupport.loadCelebrityInfo();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void mainlandIdIsChecked_beforeSubmit() {
        Bundle bundle = new Bundle();
        bundle.putString(AuthPromiseFragment.KEY_FACE, "face-bduss-1001");
        KsContainerActivity activity = AuthTestSupport.start(KsContainerActivity.class, AuthPromiseFragment.class, bundle);
        AuthPromiseFragment fragment = AuthTestSupport.fragment(activity);
        // Waits for the pattern the view model holds for area 11: seventeen digits, then one
        // digit, x or X.
        waitFor(() -> "^[0-9]{17}[0-9xX]{1}$".equals(fragment.viewModel.getIdPattern()));

        fragment.binding.promiseEdit.setText("林知远");
        fragment.binding.promiseInput.setText("A12345"); // a Hong Kong number, not a mainland one
        AuthTestSupport.idle();
        assertEquals("林知远", fragment.viewModel.getName().get());

        // "A12345" fails the pattern at its first character and is only six characters long, so
        // the tap must stop before any request is sent.
        fragment.binding.promiseTip.performClick();
        AuthTestSupport.idle();
        assertEquals("请输入合法的证件号码", AuthTestSupport.latestToast());
        assertEquals(0, StubServer.store().list("protocols").size());
    }
}
