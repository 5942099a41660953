/*
 * Base activity that adds page bookkeeping on top of SuperActivity's setup sequence. onCreate adds
 * the activity to the shared ActivityStack, marks it for parent finishing and reads the open_type
 * and refer extras, and onDestroy removes it from the stack again. onResume stamps a start time
 * and reports the page to StayTimeStat, and onPause turns that stamp into a stay duration, so a
 * duration is reported only when the two alternate. initStatusBar runs only when called, and it
 * combines the overridable hooks near the end of the class into a translucent, tinted status bar.
 */
package com.baidu.ugc.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.statistics.StayTimeStat;
import com.baidu.ugc.R;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.storage.ActivityStack;
import com.baidu.ugc.device.SdkVersionCheck;
import com.baidu.ugc.utils.StatusBarTintManager;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.HashMap;

/**
 * Lifecycle methods wrap their work in XrayTraceInstrument enter and exit calls. The page
 * statistics fields start as empty strings, so the getters return empty text rather than null
 * unless a subclass assigns null.
 */
@Instrumented
public class BaseActivity extends SuperActivity {
    /**
     * Intent extra key read by readIntentExtras, which uses the same literal value.
     */
    public static final String OPEN_TYPE = "open_type";
    /**
     * Intent extra key read by readIntentExtras, which uses the same literal value.
     */
    public static final String REFER = "refer";
    /**
     * Stays null until initStatusBar creates it, and applyStatusBarColor checks for that.
     */
    private StatusBarTintManager tintManager;
    protected Context context;
    /**
     * Wall-clock milliseconds of the last tracked onResume. A value of 0 means no stay interval is
     * open, and onPause then skips reporting.
     */
    private long startTime;
    protected String statPageId = "";
    protected String statPageRef = "";
    protected String statPageSource = "";
    protected String statPageTitle = "";
    protected String statPageExtra = "";
    /**
     * Set to true in onCreate and used up by the next finish call, which resets it to false, so
     * the parent check applies to at most one finish.
     */
    private boolean finishParent = false;
    private String openType;
    private String refer;

    /**
     * Adds any Activity to the same stack that onCreate and onDestroy maintain. The removal and
     * finishAll helpers below work on that same stack.
     */
    public static void registerActivity(Activity act) {
        ActivityStack.getInstance().addActivity(act);
    }

    public static void unregisterActivity(Activity act) {
        ActivityStack.getInstance().removeActivity(act);
    }

    public static void clearActivities() {
        ActivityStack.getInstance().finishAll();
    }

    /**
     * When this returns true, both overridden setContentView(View...) variants switch the root
     * view to a software layer. The result follows SdkVersionCheck.isLegacySdk.
     */
    protected boolean isHardwareLayerEnabled() {
        return SdkVersionCheck.isLegacySdk();
    }

    /**
     * The flag is captured and cleared before the branch, so once it has been used, later finish
     * calls go to super.finish.
     */
    @Override // android.app.Activity
    public void finish() {
        boolean parent = this.finishParent;
        this.finishParent = false;
        Activity parentActivity = toActivity(this);
        if (parentActivity != null && parentActivity != this && parent) {
            parentActivity.finish();
        } else {
            super.finish();
        }
    }

    /**
     * CaptureFacade is initialised with the application context before the activity is registered.
     * The flag and the extras are set after super.onCreate, so a subclass sees openType and refer
     * once its own call to super returns.
     */
    @Override // com.baidu.ugc.ui.activity.SuperActivity, android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        CaptureFacade.init(getApplicationContext());
        ActivityStack.getInstance().addActivity(getActivity());
        this.context = this;
        this.finishParent = true;
        readIntentExtras();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override // com.baidu.ugc.ui.activity.SuperActivity, android.app.Activity
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(getActivity());
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Example: a resume stamped at 10,000 ms and a pause at 13,500 ms report 3,500 ms. startTime
     * is then zeroed, so a second pause without a resume reports nothing.
     */
    @Override // android.app.Activity
    protected void onPause() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        super.onPause();
        if (shouldTrackStayTime() && this.startTime != 0) {
            long stayTime = System.currentTimeMillis() - this.startTime;
            StayTimeStat.onPagePause(this, getPageName(), stayTime, this.openType, this.refer, getStatPageParams());
            this.startTime = 0L;
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    /**
     * CaptureFacade.init runs again here as well as in onCreate. The start time is stamped before
     * the resume event is sent, and both happen only when shouldTrackStayTime allows.
     */
    @Override // android.app.Activity
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        CaptureFacade.init(getApplicationContext());
        if (shouldTrackStayTime()) {
            this.startTime = System.currentTimeMillis();
            StayTimeStat.onPageResume(this, getPageName(), this.openType, this.refer, getStatPageParams());
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    /**
     * A launch event is sent on every onStart while AppConfig.launchStatSwitch equals 1, including
     * when the activity restarts.
     */
    @Override // android.app.Activity
    protected void onStart() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onStart");
        super.onStart();
        if (AppConfig.launchStatSwitch == 1) {
            StayTimeStat.onAppLaunch();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onStart");
    }

    /**
     * Requires API 19 because FLAG_TRANSLUCENT_STATUS needs it. The steps run in order: fitting on
     * the content root, then translucency, then a new tint manager whose colour is set before
     * apply. Before any content view is set, getContentRootView returns null and the fitting step
     * is skipped.
     */
    protected void initStatusBar() {
        if (shouldApplyStatusBar() && Build.VERSION.SDK_INT >= 19) {
            if (isFitsSystemWindows()) {
                View contentView = getContentRootView();
                if (contentView != null) {
                    contentView.setFitsSystemWindows(isFitsSystemWindows());
                }
            }
            setTranslucentStatusFlag(true);
            this.tintManager = new StatusBarTintManager(getActivity());
            this.tintManager.setStatusBarEnabled(true);
            applyStatusBarColor();
            this.tintManager.apply(needsStatusBar(), getActivity());
        }
    }

    /**
     * super runs SuperActivity.initAll before the layer type changes, so the init hooks see the
     * view with its default layer.
     */
    @Override // com.baidu.ugc.ui.activity.SuperActivity, android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (isHardwareLayerEnabled()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public String getStatPageTitle() {
        return this.statPageTitle;
    }

    public String getStatPageExtra() {
        return this.statPageExtra;
    }

    public String getStatPageSource() {
        return this.statPageSource;
    }

    public String getStatPageId() {
        return this.statPageId;
    }

    public String getStatPageRef() {
        return this.statPageRef;
    }

    /**
     * A plain cast, which throws ClassCastException when the context is not an Activity, such as
     * an application context.
     */
    public static Activity toActivity(Context context) {
        return (Activity) context;
    }

    /**
     * Reads, changes and writes back the window attributes so that other flags survive. true sets
     * the translucent-status bit and false clears it.
     */
    @TargetApi(19)
    private void setTranslucentStatusFlag(boolean enabled) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (enabled) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }

    @Override // com.baidu.ugc.ui.activity.SuperActivity, android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        if (isHardwareLayerEnabled()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Extra key/value pairs sent with the StayTimeStat resume and pause events. null here means
     * there are none.
     */
    protected HashMap<String, String> getStatPageParams() {
        return null;
    }

    /**
     * Returns the first child of the window's content FrameLayout, which is the view given to
     * setContentView, or null when there is none yet.
     */
    private View getContentRootView() {
        return ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
    }

    private void applyStatusBarColor() {
        if (this.tintManager != null) {
            this.tintManager.setStatusBarColor(getStatusBarColor());
        }
    }

    /**
     * Falls back to ugc_capture_white when getStatusBarColorRes returns 0 or names a missing
     * resource. The catch prints the stack trace and retries with white.
     */
    private int getStatusBarColor() {
        int color = 0;
        try {
            if (getStatusBarColorRes() != 0) {
                color = getResources().getColor(getStatusBarColorRes());
            } else {
                color = getResources().getColor(R.color.ugc_capture_white);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            color = getResources().getColor(R.color.ugc_capture_white);
        }
        return color;
    }

    /**
     * When an extra is missing, getStringExtra leaves the field null, and that null is passed on
     * to StayTimeStat.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            this.openType = getIntent().getStringExtra("open_type");
            this.refer = getIntent().getStringExtra("refer");
        }
    }

    /**
     * The defaults enable a status bar, a white colour fallback, status bar handling and window
     * fitting. initStatusBar reads all of these.
     */
    protected boolean needsStatusBar() {
        return true;
    }

    protected int getStatusBarColorRes() {
        return 0;
    }

    protected boolean shouldApplyStatusBar() {
        return true;
    }

    /**
     * Gates both the stamp in onResume and the report in onPause.
     */
    protected boolean shouldTrackStayTime() {
        return true;
    }

    @Override // com.baidu.ugc.ui.activity.SuperActivity, android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    protected boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * Name under which StayTimeStat records this page on resume and pause.
     */
    protected String getPageName() {
        return "BaseActivity";
    }
}
