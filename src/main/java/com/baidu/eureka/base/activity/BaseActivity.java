/*
 * Base activity that subclasses extend to get shared lifecycle behaviour. Each overridden
 * lifecycle and key method is bracketed by XrayTraceInstrument enter and exit calls, and every
 * early return also makes the exit call. onCreate builds an RxRequestHelper that collects click
 * subscriptions and disposables until onDestroy disposes it. onCreate also reads the open type and
 * referer extras, which onResume and onPause pass along with the page stay-time reports. Back-key
 * handling, login-result dispatch and stay-time reporting are steered by protected hooks that
 * subclasses override.
 */
package com.baidu.eureka.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.statistics.StayTimeStat;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.KeyboardUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * The annotation marks the class for the tracing agent, whose hooks appear as the
 * XrayTraceInstrument calls in each overridden method.
 */
@Instrumented
public abstract class BaseActivity extends FragmentActivity {

    /**
     * onActivityResult only dispatches login callbacks for results that come back with this
     * request code and RESULT_OK.
     */
    public static final int REQUEST_CODE = 1111;

    /**
     * Both keys are read from the launching intent in onCreate and passed to every stay-time
     * report.
     */
    public static final String OPEN_TYPE_KEY = "open_type";
    public static final String REFER_KEY = "refer";

    // back to exit button pressed
    private long lastBackPressTime;
    /**
     * Assigned in onCreate, so bindClick and addDisposable may only be called after onCreate has
     * run.
     */
    private RxRequestHelper disposableHelper;
    private String openType;
    private String referer;
    /**
     * Zero means no resume is waiting for a matching pause. onPause reports only when this is
     * non-zero, then resets it.
     */
    private long pageStartTime;

    /**
     * Either field stays null when the intent lacks that extra.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            openType = getIntent().getStringExtra(OPEN_TYPE_KEY);
            referer = getIntent().getStringExtra(REFER_KEY);
        }
    }

    /**
     * Subclasses may supply their own helper through createHelper. A null return falls back to a
     * plain RxRequestHelper, so the field is non-null after onCreate.
     */
    private void initHelper() {
        disposableHelper = createHelper();
        if(disposableHelper == null)
            disposableHelper = new RxRequestHelper();
    }

    /**
     * The gravity defaults to Gravity.START. Every toast overload ends in ToastUtils with the
     * application context.
     */
    public void showToast(@StringRes int text) {
        showToast(text, Gravity.START);
    }

    public void showLongToast(@StringRes int text) {
        showLongToast(text, Gravity.START);
    }

    /**
     * Every finish, including the one triggered by a double back press, first calls backToMain.
     */
    @Override
    public void finish() {
        backToMain();
        super.finish();
    }

    public void cancelToast() {
        ToastUtils.cancel();
    }

    /**
     * Starts the main activity by its explicit class name, but only when BaseActivityManager's
     * isLaunchMainActivity returns true.
     */
    protected void backToMain() {
        if(BaseActivityManager.getInstance().isLaunchMainActivity()) {
            Intent intent = new Intent();
            intent.setClassName("com.baidu.eureka", "com.baidu.eureka.page.MainActivity");
            startActivity(intent);
        }
    }

    /**
     * Other request codes, and any result other than RESULT_OK, trigger neither login callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if(data != null && data.getExtras() != null) {
                // A missing errorCode reads as -1, so only an explicit 200 counts as success. An
                // intent with no extras counts as failure.
                int statusCode = data.getIntExtra("errorCode", -1);
                data.getStringExtra("errorMsg");
                if(statusCode == 200) {
                    onLoginSuccess();
                } else {
                    onLoginFailed();
                }
            } else {
                onLoginFailed();
            }
        }
    }

    /**
     * The helper and the extras are ready once super.onCreate returns, before any subclass code
     * that runs after its own super call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        initHelper();
        readIntentExtras();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    /**
     * Disposing the helper ends the click subscriptions and disposables registered through
     * bindClick and addDisposable.
     */
    @Override
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        KeyboardUtils.clearInputMethodViewRefs(this);
        KeyboardUtils.clearGestureBoostContext(this);
        if(disposableHelper != null) {
            disposableHelper.dispose();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    /**
     * interceptBackPress is checked before the double-back rule, so a subclass that intercepts
     * never sees the exit tip. Example with isDoubleBackToExit true: a first press finds more than
     * 2000 ms since lastBackPressTime, which starts at 0, so it shows the tip and records the
     * time. A press 1500 ms later finishes the activity. A press 2500 ms later shows the tip
     * again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        XrayTraceInstrument.enterOnKeyDown(this, keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 是否应该拦截返回事件
            if (interceptBackPress()) {
                XrayTraceInstrument.exitOnKeyDown();
                return true;
            }

            // 是否响应两次返回事件做退出处理
            if (isDoubleBackToExit()) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showLongToast(R.string.base_activity_exit_tip);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                XrayTraceInstrument.exitOnKeyDown();
                return true;
            }
        }
        boolean handled = super.onKeyDown(keyCode, event);
        XrayTraceInstrument.exitOnKeyDown();
        return handled;
    }

    /**
     * Reports the time since onResume, then clears pageStartTime so a second pause cannot report
     * the same span.
     */
    @Override
    protected void onPause() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        super.onPause();
        if(isStayTimeEnabled() && pageStartTime != 0L) {
            StayTimeStat.onPagePause(this, getPageName(), System.currentTimeMillis() - pageStartTime, openType, referer, getPageParams());
            pageStartTime = 0L;
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    /**
     * The start time is recorded only when stay time is enabled, so onPause skips reporting for
     * pages that opt out.
     */
    @Override
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        if (isStayTimeEnabled()) {
            pageStartTime = System.currentTimeMillis();
            StayTimeStat.onPageResume(this, getPageName(), openType, referer, getPageParams());
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    /**
     * Reports an app launch whenever AppConfig.launchFlag equals 1 at onStart. This method does
     * not change the flag.
     */
    @Override
    protected void onStart() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onStart");
        super.onStart();
        if (AppConfig.launchFlag == 1) {
            StayTimeStat.onAppLaunch();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onStart");
    }

    /**
     * Uses AppConfig's application context rather than this activity.
     */
    public void showToast(@StringRes int text, int gravity) {
        ToastUtils.showShort(AppConfig.appContext, text, gravity);
    }

    public void showLongToast(@StringRes int text, int gravity) {
        ToastUtils.showLong(AppConfig.appContext, text, gravity);
    }

    public void showToast(String text) {
        showToast(text, Gravity.START);
    }

    public void showLongToast(String text) {
        showLongToast(text, Gravity.START);
    }

    public void showToast(String text, int gravity) {
        ToastUtils.showShort(AppConfig.appContext, text, gravity);
    }

    public void showLongToast(String text, int gravity) {
        ToastUtils.showLong(AppConfig.appContext, text, gravity);
    }

    /**
     * 绑定点击事件
     * */
    protected void bindClick(View view, Consumer<Object> consumer) {
        disposableHelper.subscribeClicks(view, consumer);
    }

    protected void addDisposable(Disposable disposable) {
        disposableHelper.addDisposable(disposable);
    }

    /**
     * 是否拦截返回事件
     *
     * @return true 拦截
     */
    protected boolean interceptBackPress() {
        // Returning true consumes the back key before any other handling.
        return false;
    }

    /**
     * 是否应该响应两次返回事件做退出处理
     *
     * @return true 响应，结束当前界面
     */
    protected boolean isDoubleBackToExit() {
        // Returning true turns on the two-press exit rule in onKeyDown.
        return false;
    }

    /**
     * A null return selects the default RxRequestHelper in initHelper.
     */
    protected RxRequestHelper createHelper() {
        return null;
    }

    /**
     * Subclasses override this so their stay-time reports are told apart.
     */
    protected String getPageName() {
        return "BaseActivity";
    }

    /**
     * Passed to both stay-time reports. Null by default.
     */
    protected HashMap<String, String> getPageParams() {
        return null;
    }

    /**
     * Called for an OK login result whose errorCode is not 200, or whose intent or extras are
     * missing.
     */
    protected void onLoginFailed() {

    }

    /**
     * Called when the login result carries errorCode 200.
     */
    protected void onLoginSuccess() {

    }

    /**
     * StayTime can be dynamically tuned
     *
     * @return default is true
     * */
    protected boolean isStayTimeEnabled() { return true; }

    /**
     * Only adds tracing around the platform behaviour.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
