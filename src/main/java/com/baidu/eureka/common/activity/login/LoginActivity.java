/*
 * Runs the account login screen: a SapiWebView loads the login page with two extra options, and
 * separate handlers take finish, authorization, social login and device login events. Results of
 * activities started with request code REQUEST_SUCCESS come back through onActivityResult and are
 * replayed to the same authorization listener the web view uses. Device login shows a progress
 * dialog and falls back to a toast when the service call returns false. An optional success URL
 * from the launching intent is kept in successUrl, and onDestroy tears down the web view and
 * clears a static platform field found by reflection.
 */
package com.baidu.eureka.common.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.eureka.common.activity.BaseActivity;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.toast.ToastUtil;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.apache.http.NameValuePair;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {


    /**
     * Used as the request code checked in onActivityResult; it shares its value with
     * RESULT_SUCCESS, but the two are compared against different arguments.
     */
    private static final int  REQUEST_SUCCESS         = 1001;
    public static final int RESULT_SUCCESS          = 1001;
    public static final int RESULT_FAILED           = 1002;

    public static final String EXTRA_RESULT_CODE      = "result_code";
    public static final String EXTRA_RESULT_MSG       = "result_msg";
    public static final String EXTRA_SUCCESS_URL      = "login_success_url";

    private static final String EXTRA_LOGIN_TYPE       = "login_type";
    /**
     * Set once in the static initializer; stays null where the platform class or field does not
     * exist, and onDestroy then skips clearing it.
     */
    private static       Field  sConfigCallbackField = null;

    private SapiWebView       webView;
    private RelativeLayout    rootLayout;
    private ProgressDialog    loadingDialog;
    /**
     * Package-visible; becomes null when the launching intent lacks the extra, and is reset to an
     * empty string in onDestroy.
     */
    String successUrl="";

    /**
     * One instance serves both the web view and onActivityResult, so results from either path
     * reach the same listener.
     */
    private AuthorizationListener authorizationListener = new LoginAuthListener(this);

    static {
        try {
            // Looks up a framework class by name; any failure, such as ClassNotFoundException or
            // NoSuchFieldException, is only logged at debug level.
            Class<?> browserFrameClass = Class.forName("android.webkit.BrowserFrame");
            sConfigCallbackField = browserFrameClass.getDeclaredField("sConfigCallback");
            sConfigCallbackField.setAccessible(true);
        } catch (Exception e) {
            Timber.d(e, "android.webkit.BrowserFrame not exists");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        rootLayout = new RelativeLayout(context);
        webView = new SapiWebView(this);
        rootLayout.addView(webView, -1, -1);
        setContentView(rootLayout);
        initDelegate();
        readSuccessUrl();

    }

    @Override
    protected void onResume() {
        super.onResume();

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
            try {
                if (sConfigCallbackField != null) {
                    // A static field needs no instance, hence the null receiver; this drops
                    // whatever the field referenced.
                    sConfigCallbackField.set(null, null);
                }
            } catch (Exception e) {
                Timber.e(e, "sConfigCallback exception");
            }
        }
        successUrl="";
    }

    protected void initDelegate() {

        SapiWebViewHelper.setup(getApplicationContext(), webView);
        webView.setOnFinishCallback(new LoginFinishListener(this));
        webView.setAuthorizationListener(authorizationListener);
        webView.setSocialLoginHandler(new LoginSocialHandler(this));
        webView.setDeviceLoginHandler(new LoginDeviceHandler(this));
        webView.loadLogin(AppInfo.LOGIN_TYPE,
                Arrays.asList(new NameValuePair[]{SapiWebView.EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN,
                SapiWebView.EXTRA_SUPPORT_OVERSEAS_PHONE_NUMBER}));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the web view, whatever its request code.
        webView.onAuthorizedResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUCCESS) {
            if (resultCode == RESULT_SUCCESS) {
                authorizationListener.onSuccess();
            }
            if (resultCode == RESULT_FAILED) {
                // -100 is returned when the result carries no error code extra.
                int errorCode = data.getIntExtra(EXTRA_RESULT_CODE, -100);
                String errorMsg = data.getStringExtra(EXTRA_RESULT_MSG);
                authorizationListener.onFailed(errorCode, errorMsg);
            }
        }
    }

    final void startDeviceLogin() {

        // An indeterminate progress dialog with no title, shown until dismissLoading runs.
        loadingDialog = ProgressDialog.show(this, null, "登录中...", true);
        // When deviceLogin returns false, the dialog is closed at once and a toast asks the user
        // to pick another login method.
        if (!SapiAccountManager.getInstance().getAccountService().deviceLogin(new LoginDeviceCallback(this))) {
            dismissLoading();
            ToastUtil.show("登录失败，请使用其他登录方式");
        }
    }

    final void dismissLoading() {

        // Skips dismissal while the activity is finishing; the dialog reference is kept either
        // way.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }
    public void readSuccessUrl(){
        Intent intent = getIntent();
        if (intent!=null)
        {
            successUrl=intent.getStringExtra(EXTRA_SUCCESS_URL);
        }
    }
    public static Intent createIntent(Context context) {

        return new Intent(context, LoginActivity.class);
    }
    /**
     * The URL travels as EXTRA_SUCCESS_URL and is read back by readSuccessUrl in onCreate.
     */
    public static Intent createIntentWithSuccessUrl(Context context,String url) {
        Intent intent= new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_SUCCESS_URL,url);
        return intent;
    }
}
