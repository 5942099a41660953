/*
 * Runs a third-party login inside a SapiWebView placed under the inherited title bar. The social
 * type must arrive as a serializable intent extra; without it the screen closes right after
 * creation. Otherwise startSocialLogin puts the type's name in the title, attaches back, finish
 * and authorization callbacks and loads the social login page. onDestroy tears the web view down
 * in the same order as the other login screens.
 */
package com.baidu.eureka.common.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.eureka.common.R2;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.SocialType;

/**
 * 第三方登录者页面
 *
 */
public class SocialLoginActivity extends BaseTitleActivity {

    public static final String EXTRA_SOCIAL_TYPE    = "social_type";
    public static final int    REQUEST_SUCCESS      = 1001;
    public static final int    REQUEST_FAILED       = 1002;
    public static final String EXTRA_RESULT_CODE    = "result_code";
    public static final String EXTRA_RESULT_MSG     = "result_msg";

    /**
     * Package-visible, unlike the other fields.
     */
    SapiWebView webView;
    private SocialType  socialType;
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context= getApplicationContext();
        rootLayout=new RelativeLayout(context);
        webView=new SapiWebView(this);
        rootLayout.addView(webView, -1, -1);
        setContentView(rootLayout);
        // A missing extra yields null, which is handled just below.
        socialType = (SocialType) getIntent().getSerializableExtra(EXTRA_SOCIAL_TYPE);
        if (null == socialType) {
            // onCreate still returns normally after finish(); the web view was already built, so
            // onDestroy still tears it down.
            finish();
        } else {
            startSocialLogin();
        }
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

    protected void startSocialLogin() {

        // The title string resource takes the social type's name as its format argument, and is
        // set only after setContentView has created titleText.
        setTitleText(getString(R2.string.sapi_social_start_title, socialType.getName()));
        SapiWebViewHelper.setup(getApplicationContext(), webView);
        webView.setOnBackCallback(new SocialBackCallbackListener(this));
        webView.setOnFinishCallback(new SocialFinishCallbackListener(this));
        webView.setAuthorizationListener(new SocialAuthorizationListener(this));
        webView.loadSocialLogin(socialType, true);
    }
}
