/*
 * Opens the certification entry screen for area 11 and taps the header's state text. The example
 * container must then be visible, holding a visible AuthExampleFragment with six items. Tapping
 * the close icon must make the container INVISIBLE and hide the fragment rather than remove it.
 */
package com.baidu.eureka.page.authentication;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.databinding.AuthEntryCertHeaderBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.page.authentication.AuthTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** "查看案例" on the cert entry lays the examples over the form; closing hides them. */
@RunWith(RobolectricTestRunner.class)
public class AuthExampleFragmentTest {

    @Before
    public void setUp() {
        AuthTestSupport.startServer();
        AuthTestSupport.loadCelebrityInfo();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void examples_showOverCertEntry_andClose() {
        Bundle bundle = new Bundle();
        bundle.putInt(AuthAreaFragment.AREA_KEY, 11);
        ContainerActivity activity = AuthTestSupport.start(ContainerActivity.class, AuthEntryCertFragment.class, bundle);
        AuthEntryCertFragment fragment = AuthTestSupport.fragment(activity);
        // The form is laid out first so that position 0 exists, and that holder's first child has
        // the header binding.
        layout(fragment.binding.getRoot());
        ViewGroup headerHolder = (ViewGroup) fragment.binding.recyclerView.getLayoutManager().findViewByPosition(0);
        AuthEntryCertHeaderBinding header = DataBindingUtil.getBinding(headerHolder.getChildAt(0));

        header.stateTv.performClick();
        AuthTestSupport.idle();
        assertEquals(View.VISIBLE, fragment.binding.exampleContainer.getVisibility());
        AuthExampleFragment example = null;
        // The search goes by type because AuthTestSupport.fragment skips AuthExampleFragment and
        // returns the form fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthExampleFragment) {
                example = (AuthExampleFragment) f;
            }
        }
        assertNotNull(example);
        assertTrue(example.isVisible());
        assertEquals(6, example.mAdapter.getItemCount());

        example.binding.closeIv.performClick();
        // idle lets the hide transaction run before visibility is checked.
        AuthTestSupport.idle();
        assertEquals(View.INVISIBLE, fragment.binding.exampleContainer.getVisibility());
        // The fragment stays in the manager after closing and is only hidden.
        assertTrue(example.isHidden());
    }
}
