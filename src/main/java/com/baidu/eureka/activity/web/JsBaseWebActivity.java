/*
 * Base screen that hosts a BaseWebView with a progress bar, an optional bottom view, and a bridge
 * for pages that call the app through a custom URL scheme. onCreate runs initViews and then
 * initListeners. Subclasses override initViews to choose a layout, attach clients and load a URL,
 * and override createExtraView to supply the bottom view. BaseWebViewClient routes JS-scheme URLs
 * to JsMessageManager, tracks currentUrl, and shows the empty state when the page itself fails.
 * BaseWebChromeClient drives the progress bar. The back key walks web history before leaving, and
 * lifecycle events are forwarded to the WebView, which is torn down on destroy.
 */
package com.baidu.eureka.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.baidu.eureka.R;
import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.app.AppSession;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.web.BaseWebView;

public class JsBaseWebActivity extends BaseTitleActivity {
    protected static final String TAG = "BaseWebActivity";
    /**
     * Intent extra key under which the URL to open is passed.
     */
    protected static final String URL_KEY = "url_key";
    protected static final int REQUEST_CODE_LOGIN = 1111;
    public static final int REQUEST_CODE_WEB = 1;
    protected ProgressBar progressBar;
    protected BaseWebView webView;
    protected FrameLayout bottomLayout;
    protected ViewGroup contentLayout;
    protected String currentUrl;

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first, because handlers registered in initListeners, and subclass
        // overrides of it, use the views it looks up.
        initViews();
        initListeners();
    }

    protected void initViews() {
        setContentView(R.layout.activity_web);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        webView = (BaseWebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // setWebContentsDebuggingEnabled exists only from API 19; debugging is switched on for
        // every build except release.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(!AppInfo.RELEASE);
        }
        bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
        // bottomLayout is assigned just above, so the extra view has a container; a null view is
        // simply not added.
        addBottomView(createExtraView());
    }

    /**
     * Records the URL and installs cookies for it before loading, so the first request already
     * carries them. A null or empty URL leaves the WebView untouched.
     */
    protected void createLoadingDialog(String url) {
        if (!StringUtils.isEmpty(url)) {
            currentUrl = url;
            webView.setupCookie(url);
            webView.loadUrl(url);
        }
    }

    protected void initListeners() {
        registerJsHandler(new WebJsHandler(this), 2002, 2003, 2001);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only the down event of the back key is handled here. With web history, it steps back,
        // notifies both hooks and consumes the event; otherwise the activity's default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
                onBackNavigated();
                onHistoryChanged();
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    protected void addBottomView(View view) {
        if (bottomLayout != null && view != null) {
            bottomLayout.addView(view);
        }
    }

    protected View createExtraView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a request started with REQUEST_CODE_WEB returns result 1001 and the user is logged
        // in, the session is refreshed. Cookies for the current page are then set again and the
        // page reloaded, so it sees the login.
        if (requestCode == REQUEST_CODE_WEB) {
            if (resultCode == 1001) {
                if (AccountManager.getInstance().isLogin()) {
                    AppSession.refresh();
                    webView.setupCookie(webView.getUrl());
                    webView.reload();
                }
            }
        }
    }

    /**
     * Empty hook for subclasses. It can fire several times per page: on each progress update above
     * 80 and on each received title.
     */
    public void onPageReady() {

    }

    protected void onBackNavigated() {

    }

    protected void onHistoryChanged() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and views are cleared before destroy, so the WebView holds no child
        // views when it is released.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            contentLayout.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    protected class BaseWebViewClient extends WebViewClient {
        /**
         * URL of the most recent page start, used to tell failures of the page itself from
         * failures of its sub-resources.
         */
        String lastUrl;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = true;
            d.a.b_2.a(TAG).c("shouldOverrideUrlLoading: %s", url);
            Uri uri = Uri.parse(url);
            // Returning true for JS-scheme URLs keeps the WebView from navigating to them, while
            // the message is passed to JsMessageManager; any other scheme gets the default
            // behaviour.
            if (AppInfo.JS_SCHEME.equals(uri.getScheme())) {
                JsMessageManager.getInstance().handleUrl(JsBaseWebActivity.this, url);
            } else {
                ret = super.shouldOverrideUrlLoading(view, url);
            }
            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favIcon) {
            super.onPageStarted(view, url, favIcon);
            d.a.b_2.a(TAG).c("onPageStarted: %s", url);
            // Remembered so onReceivedError can match a failing URL against the page being loaded.
            lastUrl = url;
            currentUrl = url;
            showErrorState();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            d.a.b_2.a(TAG).c("onPageFinished: %s", url);
            currentUrl = url;
            // Make sure images get loaded once the page is done
            WebSettings settings = view.getSettings();
            // Re-enables image loading once the page is finished, in case it was switched off to
            // speed up the initial load.
            if (settings != null) {
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                settings.setBlockNetworkImage(false);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            d.a.b_2.a(TAG).c("onReceivedError: %s:",
                    "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
            // Only a failure of the page URL itself stops loading and shows the empty state. For
            // example, a broken image URL on a loaded page is logged and otherwise ignored.
            if (failingUrl.equals(lastUrl)) {
                view.stopLoading();
                showEmptyState();
            }
        }
    }

    @Override
    protected void onRetry() {
        // Retry reloads the current page instead of loading the URL again from scratch.
        webView.reload();
    }

    protected class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 81 or more the bar hides and onPageReady runs. At 80 or below the bar is shown
            // again if hidden and set to that value, so a new load brings it back.
            if (newProgress > 80) {
                onPageReady();
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A received title also counts as the page being ready, which can happen before
            // progress passes 80.
            JsBaseWebActivity.this.onPageReady();
        }
    }
}
