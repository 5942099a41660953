/*
 * Chrome client tied to a WebActivity; received titles get only the base PageChromeClient
 * handling.
 */
package com.baidu.eureka.page.web;

import android.webkit.WebView;

class TitleWebChromeClient extends BaseWebActivity.PageChromeClient {

    final WebActivity activity;

    TitleWebChromeClient(WebActivity activity) {
        // PageChromeClient is an inner class of BaseWebActivity, so its constructor needs an
        // enclosing instance, supplied here by the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
