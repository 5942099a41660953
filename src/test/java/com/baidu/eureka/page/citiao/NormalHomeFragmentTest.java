/*
 * Checks the lemma home for a celebrity whose card was rejected. It checks the loaded web page and
 * the tip bar texts, then that a tap on the bar starts the card editor with the rejected status.
 * Last, it sends the page's edit URL to the web view client and checks that an edit dialog
 * appears.
 */
package com.baidu.eureka.page.citiao;

import android.content.Intent;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.citiao.dialog.EditDialog;
import com.baidu.eureka.page.profile.ProfileFragment;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.baidu.eureka.TestSupport.indexPage;
import static com.baidu.eureka.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lemma home shows the lemma page, the tip bar for the card's state (a rejected card
 * offers "去修改", which opens the card editor) and the edit dialog the page asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalHomeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        AuthAccountManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void lemmaPage_tipBar_andEditDialog() {
        JsonObject celebrity = StubServer.store().obj("celebrity");
        // Both flags are written before the activity is built, so the first load shows the lemma
        // home with the rejected-card tip.
        celebrity.addProperty("hasCard", 0);
        celebrity.addProperty("newCardStatus", 2); // the card was rejected
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda store the fragment it finds, because a lambda can
        // only capture effectively final locals.
        NormalHomeFragment[] home = new NormalHomeFragment[1];
        // The page fills in asynchronously. The wait ends only once the binding exists, the tip
        // bar is visible and its title has text, so the assertions below see final values.
        waitFor(() -> (home[0] = indexPage(main, NormalHomeFragment.class)) != null && home[0].binding != null
                && home[0].binding.toolbarLayout.getVisibility() == View.VISIBLE
                && home[0].binding.titleView.getText().length() > 0);
        NormalHomeFragment fragment = home[0];

        // The web view's last loaded URL is the lemma address that carries the stub celebrity's
        // name.
        assertEquals("https://baike.example/item/林知远", shadowOf(fragment.binding.webView).getLastLoadedUrl());
        assertEquals(main.getString(R.string.citao_normal_head_tip_status_content_failed),
                fragment.binding.subtitleView.getText().toString());
        assertEquals(main.getString(R.string.citao_normal_head_tip_status_content_failed_btn),
                fragment.binding.titleView.getText().toString());

        fragment.binding.toolbarLayout.performClick();
        Intent editor;
        // Started activities are drained in order until one hosts ProfileFragment, skipping any
        // started earlier. If none is found the loop ends with null and the next line fails.
        do {
            editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (editor != null && !ProfileFragment.class.getCanonicalName().equals(editor.getStringExtra(ContainerActivity.FRAGMENT)));
        assertEquals(1001, editor.getBundleExtra(ContainerActivity.BUNDLE).getInt("AUDIT_STATUS")); // the rejected card

        // The client is called directly with the page's edit-alert URL, which stands in for the
        // page itself navigating there.
        shadowOf(fragment.binding.webView).getWebViewClient()
                .shouldOverrideUrlLoading(fragment.binding.webView, "eurekanapp://editalert");
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
