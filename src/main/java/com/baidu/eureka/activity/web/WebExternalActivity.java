/*
 * Opens a URL passed in through createIntent in a web screen that has a WebExtBottomBar at the
 * bottom. Its initViews uses the activity_web_ext layout, does the same view lookups as the base,
 * and attaches the base WebView clients. It then loads the intent's URL. initListeners runs the
 * base registration and then gives the bar its action callback.
 */
package com.baidu.eureka.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.web.BaseWebView;
import com.baidu.eureka.common.web.WebExtBottomBar;

public class WebExternalActivity extends JsBaseWebActivity {
    private WebExtBottomBar bottomBar;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebExternalActivity.class);
        // Stored under URL_KEY so initViews can read it back with getIntent.
        intent.putExtra(URL_KEY, url);
        return intent;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_web_ext);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        webView = (BaseWebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(!AppInfo.RELEASE);
        }
        bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
        // createExtraView runs only after contentLayout is assigned, because the bar is given that
        // layout as its parent layout.
        addBottomView(createExtraView());
        // Both clients are attached before the URL is loaded, so the first page already goes
        // through the JS-scheme routing and error handling.
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.setWebViewClient(new BaseWebViewClient());
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra(URL_KEY);
            // A missing URL extra gives null, which createLoadingDialog ignores, leaving a blank
            // page.
            createLoadingDialog(url);
        }
    }
    @Override
    protected View createExtraView() {
        bottomBar = new WebExtBottomBar(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the bar is full width and as tall as its
        // content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        bottomBar.setLayoutParams(layoutParams);
        bottomBar.setParentLayout(contentLayout);
        return bottomBar;
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        // bottomBar is non-null here only because onCreate runs initViews, which creates it,
        // before initListeners.
        bottomBar.setActionCallback(new WebExtActionCallback(this));
    }
}
