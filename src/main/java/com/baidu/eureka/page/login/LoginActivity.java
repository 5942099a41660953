/*
 * Login screen. onCreate inflates the layout and wires LoginView so that a successful login or
 * registration opens MainActivity and closes this screen. It then starts a looping guide animation
 * and asks once for the phone-state permission. Tapping the animated guide image tries a scheme
 * URL handled by another installed app, and otherwise lets the user pick a browser for a web page.
 * The lifecycle and window-focus callbacks are wrapped in trace enter/exit calls.
 */
package com.baidu.eureka.page.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.permission.PermissionManager;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.tools.utils.AppSystemUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class LoginActivity extends BaseKsActivity {

    private static final String OLD_BROWSER_PACKAGE = "com.baidu.searchbox";
    private static final String OLD_VERSION_SCHEME_URL = "baiduboxapp://swan/SWAN_APP_ID";

    @BindView(R.id.login_view)
    public LoginView mLoginView;
    @BindView(R.id.animation_guide_old_version)
    public ImageView mGuideOldVersion;

    /**
     * Method reference handed to LoginView; its onSuccess runs goToMain.
     */
    private LoginView.LoginSuccessListener successListener = this::goToMain;

    @Override
    protected String getPageName() {
        return "login_guide";
    }

    private void requestPhonePermission() {
        // The preference flag records that the request was already made, so the dialog is
        // requested at most once while the preference is kept, whatever the user answers. The flag
        // is set right after the request is issued, not when the permission is granted.
        final boolean required = SharedPrefsHelper.getInstance().getBoolean(AppPreference.IS_READ_PHONE_STATE_REQUIRED);
        if (!required) {
            PermissionManager.getInstance().requestPermission(this, Manifest.permission.READ_PHONE_STATE, PhonePermissionCallback.INSTANCE);
            SharedPrefsHelper.getInstance().putBoolean(AppPreference.IS_READ_PHONE_STATE_REQUIRED, true);
        }
    }

    private void openBrowserChooser() {
        try {
            final Uri uri = Uri.parse("https://baike.baidu.com/celebrity/jump");
            // Wrapping the view intent in a chooser makes the user pick the app that opens the
            // page. Any exception from starting it is only logged.
            startActivity(Intent
                    .createChooser(
                            new Intent(android.content.Intent.ACTION_VIEW, uri),
                            "请选择浏览器（推荐使用系统浏览器）"
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        StatusBarUtils.setStatusBar(this, 0, null);
        mLoginView.setLoginListener(successListener);
        mLoginView.setVisibility(View.VISIBLE);
        // 播放动画
        mGuideOldVersion.setImageResource(R.drawable.animlist_guide_old_version);
        final AnimationDrawable drawable = (AnimationDrawable) mGuideOldVersion.getDrawable();
        // Looping is set explicitly, and playback starts 700 ms later through AnimationStarter.
        // The cast requires the image resource to be an animation list.
        drawable.setOneShot(false);
        mGuideOldVersion.postDelayed(new AnimationStarter(this, drawable), 700);
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so Back from MainActivity does not come back here.
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @OnClick(R.id.animation_guide_old_version)
    public void jumpToOldVersion() {
        // The scheme URL is tried only when the target package is installed. If that start throws,
        // or the package is absent, the browser chooser is shown instead.
        if (AppSystemUtils.isPackageInstalled(this, OLD_BROWSER_PACKAGE)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(OLD_VERSION_SCHEME_URL));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openBrowserChooser();
            }
        } else {
            openBrowserChooser();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        requestPhonePermission();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    static void onPhonePermissionGranted() {}

    @Override protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");

        super.onDestroy();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);

        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);

    }
}
