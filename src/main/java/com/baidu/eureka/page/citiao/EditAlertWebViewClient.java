/*
 * Intercepts WebView navigations whose URL has scheme "eurekanapp" and authority "editalert",
 * calls the fragment's showPopup instead, and returns true so the WebView does not load them. Both
 * overloads apply the same test: one reads the URL from a WebResourceRequest, the other parses a
 * plain string. Every other URL goes to the default WebViewClient handling.
 */
package com.baidu.eureka.page.citiao;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class EditAlertWebViewClient extends WebViewClient {
    final NormalHomeFragment handler;
    EditAlertWebViewClient(NormalHomeFragment handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // WebResourceRequest.getUrl needs API 21, so on older versions this overload skips the
        // check and always defers to the default handling.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri url = request.getUrl();
            if(TextUtils.equals(url.getScheme(), "eurekanapp") && TextUtils.equals(url.getAuthority(), "editalert")) {
                handler.showPopup();
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        Uri url = Uri.parse(urlString);
        if(TextUtils.equals(url.getScheme(), "eurekanapp") && TextUtils.equals(url.getAuthority(), "editalert")) {
            handler.showPopup();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, urlString);
    }
}
