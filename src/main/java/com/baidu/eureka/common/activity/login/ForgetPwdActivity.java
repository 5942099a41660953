/*
 * Shows the password recovery page in a SapiWebView placed in the content area under the inherited
 * title bar. Because it extends BaseTitleActivity, setContentView(View) builds the title bar, so
 * initWebView can set the title only after that call. The left title bar button closes the screen
 * only once the web view has no page to go back to.
 */
package com.baidu.eureka.common.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.eureka.common.R2;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.sapi2.SapiWebView;

public class ForgetPwdActivity extends BaseTitleActivity {

    private SapiWebView webView;
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        rootLayout = new RelativeLayout(context);
        webView = new SapiWebView(this);
        rootLayout.addView(webView, -1, -1);
        // Must follow super.onCreate, which inflates the root frame this call fills.
        setContentView(rootLayout);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    protected void initWebView() {

        // setTitleRes needs titleText, which exists only after setContentView; called earlier, the
        // title would be silently skipped.
        setTitleRes(R2.string.sapi_forget_password_title);
        SapiWebViewHelper.setup(getApplicationContext(), webView);
        webView.setOnBackCallback(new ForgetPwdBackListener(this));
        webView.setOnFinishCallback(new ForgetPwdFinishListener(this));
        webView.setChangePwdCallback(new ChangePwdListener(this));
        webView.loadForgetPwd();
    }

    @Override
    protected void onLeftClick(View v) {

        goBackOrFinish();
    }

    /**
     * Steps back one page while the web view has history and closes the screen only when there is
     * nothing left to go back to; package-visible.
     */
    final void goBackOrFinish() {

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
