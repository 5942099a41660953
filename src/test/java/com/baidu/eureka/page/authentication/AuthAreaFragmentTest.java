/*
 * Starts AuthAreaFragment in ContainerActivity with a signed-in account and celebrity info loaded
 * against StubServer. Clicking the title runs the face check, whose key the server stores under
 * faceChecks. The next started fragment is then AuthEntryCertFragment, with area 11 and truename
 * set. Clicking the root's first child opens AuthOverseasFragment with area 12.
 */
package com.baidu.eureka.page.authentication;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.page.authentication.AuthTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Choosing the mainland area runs the face check (sign-in stand-in), sends its key to the
 * server and opens the cert entry; an overseas area opens the overseas certification.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthAreaFragmentTest {

    @Before
    public void setUp() {
        AuthTestSupport.startServer();
        AuthTestSupport.signIn();
        AuthTestSupport.loadCelebrityInfo();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void mainlandFaceCheck_opensCertEntry_overseasAreaOpensOverseasCert() {
        ContainerActivity activity = AuthTestSupport.start(ContainerActivity.class, AuthAreaFragment.class, null);
        AuthAreaFragment fragment = AuthTestSupport.fragment(activity);

        fragment.binding.title.performClick();
        // The face check runs asynchronously, and the wait ends once the server has recorded
        // exactly one check.
        waitFor(() -> StubServer.store().list("faceChecks").size() == 1);
        Intent[] next = new Intent[1];
        // The one-element array carries the Intent out of the polling lambda, which can assign
        // only through an effectively final reference.
        waitFor(() -> (next[0] = AuthTestSupport.nextStarted(activity)) != null);
        assertEquals(AuthEntryCertFragment.class.getCanonicalName(), next[0].getStringExtra(ContainerActivity.FRAGMENT));
        Bundle bundle = next[0].getBundleExtra(ContainerActivity.BUNDLE);
        // The mainland choice passes area 11 in the bundle, with truename set to true.
        assertEquals(11, bundle.getInt(AuthAreaFragment.AREA_KEY));
        assertTrue(bundle.getBoolean("truename"));
        // the key of the stand-in's face verification
        assertTrue(StubServer.store().list("faceChecks").get(0).getAsJsonObject().get("code").getAsString().startsWith("face-"));

        // the first overseas row: area 12
        android.view.ViewGroup root = (android.view.ViewGroup) fragment.binding.getRoot();
        root.getChildAt(0).performClick();
        // Idling lets the click's handling finish before the next started Intent is read.
        AuthTestSupport.idle();
        Intent overseas = AuthTestSupport.nextStarted(activity);
        assertEquals(AuthOverseasFragment.class.getCanonicalName(), overseas.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(12, overseas.getBundleExtra(ContainerActivity.BUNDLE).getInt(AuthAreaFragment.AREA_KEY));
    }
}
