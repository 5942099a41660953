/*
 * Stand-in for the APM SDK (com.baidu.xray), which can't be had here: its WebView wrapper, which
 * hands the client on to the WebView unchanged.
 */
package com.baidu.xray.agent.instrument;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class XrayWebViewInstrument {

    public static void setWebViewClient(WebView view, WebViewClient client) {
        view.setWebViewClient(client);
    }
}
