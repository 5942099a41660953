/*
 * Opens the identity change screen in a KsContainerActivity with no bundle. The first test waits
 * for the one former picture from the celebrity record and types a ten-character reason. It checks
 * the 10/50 counter and that submit is allowed, then taps the title. It expects one
 * identityChanges record with the reason as source and picture id m1 inside its url, and then the
 * activity finishing. The second test removes the identity from the record and expects three
 * adapter items and no images.
 */
package com.baidu.eureka.page.authentication.identify;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.databinding.AuthIdentityChangeFooterBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.authentication.util.KsContainerActivity;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import android.content.Intent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baidu.eureka.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The identity change keeps the former proof images, counts the reason up to 50
 * characters and submits the change to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthIdentityChangeFragmentTest {

    @Before
    public void setUp() {
        // These two calls repeat AuthTestSupport.startServer, which is package-private in another
        // package and cannot be reached from here.
        TestSupport.startServer();
        AuthAccountManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void reasonAndImages_areSubmitted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KsContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, AuthIdentityChangeFragment.class.getCanonicalName());
        KsContainerActivity activity = Robolectric.buildActivity(KsContainerActivity.class, intent).setup().get();
        AuthIdentityChangeFragment fragment = (AuthIdentityChangeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.viewModel.mAdapter.getImageList().size() == 1); // the former material

        ViewGroup list = fragment.binding.recyclerView;
        list.measure(1080 | 0x40000000, 1920 | 0x40000000);
        list.layout(0, 0, 1080, 1920);
        // The footer is the adapter's last item. The list must be laid out first, or
        // findViewByPosition finds nothing.
        int footerPosition = fragment.viewModel.mAdapter.getItemCount() - 1;
        ViewGroup footerHolder = (ViewGroup) fragment.binding.recyclerView.getLayoutManager().findViewByPosition(footerPosition);
        AuthIdentityChangeFooterBinding footer = DataBindingUtil.getBinding(footerHolder.getChildAt(0));

        footer.authInput.setText("研究方向转为行星科学");
        // The reason has ten characters, so the counter reads 10 of the 50 allowed.
        assertEquals("10/50", footer.authInputCount.getText().toString());
        // Submit is already allowed with the reason and the former picture, before any new upload.
        assertTrue(fragment.viewModel.getHasSubmit());

        fragment.binding.toolbarBinding.titleView.performClick();
        waitFor(() -> StubServer.store().list("identityChanges").size() == 1);
        JsonObject change = StubServer.store().list("identityChanges").get(0).getAsJsonObject();
        assertEquals("研究方向转为行星科学", change.get("source").getAsString());
        // url holds the image list as JSON text, so the former picture appears in it as
        // "picId":"m1".
        assertTrue(change.get("url").getAsString().contains("\"picId\":\"m1\""));
        waitFor(activity::isFinishing);
    }

    /** A user without a submitted identity still gets the header and footer. */
    @Test
    public void noIdentity_showsHeaderAndFooter() {
        // The identity is removed before the screen starts, so the screen loads a record without
        // one.
        StubServer.store().obj("celebrity").remove("identity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KsContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, AuthIdentityChangeFragment.class.getCanonicalName());
        KsContainerActivity activity = Robolectric.buildActivity(KsContainerActivity.class, intent).setup().get();
        AuthIdentityChangeFragment fragment = (AuthIdentityChangeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.viewModel.mAdapter.getItemCount() == 3); // header, pick cell, footer
        // With no former pictures, the middle item is the pick cell alone.
        assertEquals(0, fragment.viewModel.mAdapter.getImageList().size());
    }
}
