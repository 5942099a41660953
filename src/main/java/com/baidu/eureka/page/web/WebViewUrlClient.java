/*
 * Keeps link navigation inside the activity's own WebView, flagging urlLoaded before loading the
 * new URL.
 */
package com.baidu.eureka.page.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

    final BaseWebActivity.PageChromeClient host;

    WebViewUrlClient(BaseWebActivity.PageChromeClient host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (host.activity.webView != null) {
            host.activity.urlLoaded = true;
            host.activity.webView.loadUrl(url);
        }
        // Returning true marks the navigation as handled here, so WebView never opens it
        // elsewhere, even when no WebView exists.
        return true;

    }
}
