/*
 * Checks that the sign-in button logs the user in with the PassportSDK uid, starts MainActivity
 * and finishes the login page.
 */
package com.baidu.eureka.page.login;

import com.baidu.eureka.R;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.MainActivity;
import com.baidu.sapi2.PassportSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signingIn_opensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account starts out logged out, so the logged-in state below comes from the click.
        assertFalse(AccountManager.getInstance().isLoggedIn());

        login.findViewById(R.id.sign_in_btn).performClick();

        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The stored uid equals the static uid held by PassportSDK.
        assertEquals(PassportSDK.uid, AccountManager.getInstance().getUid());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login finishes itself after starting the main page.
        assertTrue(login.isFinishing());
    }
}
