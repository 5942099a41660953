/*
 * Hosts a full-screen SapiWebView that loads the registration page, with finish and authorization
 * callbacks built with this activity. The view is created in onCreate, configured and loaded by
 * initDelegate, and torn down in onDestroy.
 */
package com.baidu.eureka.common.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.eureka.common.activity.BaseActivity;
import com.baidu.sapi2.SapiWebView;

/**
 * 快速注册页面
 *
 */
public class FastRegActivity extends BaseActivity {

    public static final int RESULT_SUCCESS  = 1001;
    public static final int RESULT_FAILED   = 1002;

    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_RESULT_MSG  = "result_msg";

    private SapiWebView       webView;
    private RelativeLayout    rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        // The layout uses the application context, while the web view is given the activity
        // itself.
        rootLayout = new RelativeLayout(context);
        webView = new SapiWebView(this);
        // -1 is MATCH_PARENT for width and height, so the web view fills the layout.
        rootLayout.addView(webView, -1, -1);
        setContentView(rootLayout);
        initDelegate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are set to null first, then the view is finished, detached from rootLayout and
        // destroyed; the other login screens repeat this order.
        if (webView != null) {
            webView.setAuthorizationListener(null);
            webView.setOnFinishCallback(null);
            webView.setSocialLoginHandler(null);
            webView.setDeviceLoginHandler(null);
            webView.setOnBackCallback(null);
            webView.finish();
            rootLayout.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    protected void initDelegate() {

        SapiWebViewHelper.setup(getApplicationContext(), webView);
        webView.setOnFinishCallback(new FastRegFinishListener(this));
        webView.setAuthorizationListener(new FastRegAuthListener(this));
        // Loading starts last, after every callback is attached.
        webView.loadRegist();
    }

    /**
     * The intent only names this class and carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FastRegActivity.class);
    }
}
