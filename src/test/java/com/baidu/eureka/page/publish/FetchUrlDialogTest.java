/*
 * Checks that FetchUrlDialog fetches the page at a typed URL, takes its HTML title and starts the
 * URL document publish screen with that title and URL. A JDK HttpServer on the loopback interface
 * serves one fixed page, and the test inspects the intent that the host activity's shadow recorded
 * once the dialog has closed.
 */
package com.baidu.eureka.page.publish;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The title of the fetched web page fills the doc (URL) publish. */
@RunWith(RobolectricTestRunner.class)
public class FetchUrlDialogTest {

    @Test
    public void fetchedTitleOpensDocPublish() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/page", exchange -> {
            // The body is encoded as UTF-8 and the Content-Type header declares the same charset.
            byte[] body = "<html><head><title>星空摄影入门</title></head><body><img src=\"/a.jpg\"></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The length sent is the byte count, not the character count: each Chinese character
            // of the title takes three bytes in UTF-8, so the string's length would be too short.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response body completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            // A plain FragmentActivity is enough to host the dialog, and its shadow records any
            // activity the dialog starts.
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            FetchUrlDialog dialog = new FetchUrlDialog(activity);
            dialog.show();
            ((EditText) dialog.findViewById(R.id.fetch_url_dialog_edittext)).setText(url);
            ((Button) dialog.findViewById(R.id.fetch_url_dialog_ok)).performClick();

            // The fetch is awaited through the dialog closing; the started intent is read only
            // after that.
            TestSupport.waitFor(() -> !dialog.isShowing());
            Intent publish = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonPublishFragment.class.getCanonicalName(), publish.getStringExtra(ContainerActivity.FRAGMENT));
            assertEquals("星空摄影入门", publish.getBundleExtra(ContainerActivity.BUNDLE).getString(CommonPublishFragment.ARG_TITLE));
            assertEquals(url, publish.getBundleExtra(ContainerActivity.BUNDLE).getString(CommonPublishFragment.ARG_URI));
            assertFalse(dialog.isShowing());
        } finally {
            // Stopping with no delay inside finally releases the port even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
