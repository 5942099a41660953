/*
 * Checks how WebActivity is reached and how it reacts to page events. The first test taps the
 * explanation link on the login screen, builds WebActivity from the intent that tap started, and
 * checks its title and the prefix of the loaded address. The second test builds the activity
 * directly with URL_KEY and drives its WebViewClient by hand: first a page start, then a load
 * error.
 */
package com.baidu.eureka.page.web;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.baidu.eureka.R;
import com.baidu.eureka.page.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void webLink_opensWebActivityWithItsTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.app_explain_txt).performClick();

        // Under Robolectric the started intent is only recorded, so the test builds WebActivity
        // itself from that same intent.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("百度百科人物计划", web.getTitle().toString());
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith("https://baikebcs.cdn.bcebos.com/"));
    }

    @Test
    public void startedPageIsShownAndALoadErrorOffersRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.URL_KEY, "https://static.example/a.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The client comes from the shadow so that its callbacks can be called directly, without
        // any real page load.
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        client.onPageStarted(web.webView, "https://static.example/a.html", null);
        assertTrue(web.webView.isShown());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; after this error the reload button must be on
        // screen.
        client.onReceivedError(web.webView, -2, "offline", "https://static.example/a.html");
        assertTrue(web.findViewById(R.id.btn_reload).isShown());
    }
}
