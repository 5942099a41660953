/*
 * Base activity that wraps every subclass layout in a shared root holding an optional title bar
 * and a container managed by a BaseLayoutManager, which switches between loading, error, empty and
 * content states. The root is inflated in onCreate, and setContentView then installs it, inflates
 * the title bar from a ViewStub, builds the layout manager and binds ButterKnife. Because of this
 * order, title-bar setters are no-ops and state methods need layoutManager until setContentView
 * has run. The activity is its own state-click listener and turns empty or error clicks into
 * overridable hooks. One loading dialog is created lazily and then reused.
 */
package com.baidu.eureka.base.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;
import timber.log.Timber;

@Instrumented
public abstract class BaseTitleActivity extends BaseActivity implements BaseLayoutManager.StateClickListener {

    /**
     * Inflated without a parent in onCreate and installed as the real content only in
     * setupContentFrame, so super.onCreate must run before setContentView.
     */
    private ViewGroup baseRoot;
    private TextView titleView;
    private View titleDivider;
    protected View titleBar;
    protected BaseLayoutManager layoutManager;
    private ViewGroup rootContainer;
    /**
     * Created by the first showDialog call and kept until readIntentExtras dismisses it and clears
     * the field.
     */
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Inflated after super.onCreate, so a subclass that calls setContentView from its own
        // onCreate after super finds the root ready.
        baseRoot = (ViewGroup) View.inflate(this, R.layout.activity_base_title, null);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Inflates the base root here as well, so both onCreate entry points leave baseRoot
        // non-null.
        baseRoot = (ViewGroup) View.inflate(this, R.layout.activity_base_title, null);
    }

    protected void setLeftButtonIconRes(@DrawableRes int icon) {
        setLeftButtonIcon(getResources().getDrawable(icon));
    }

    protected void setRightButtonIconRes(@DrawableRes int icon) {
        setRightButtonIcon(getResources().getDrawable(icon));
    }

    /**
     * Does nothing when no title bar was inflated, or when btn_right is missing or is not an
     * ImageView.
     */
    protected void setRightButtonIcon(Drawable icon) {
        if (titleBar != null) {
            View rightBtn = titleBar.findViewById(R.id.btn_right);
            if (rightBtn instanceof ImageView) {
                ((ImageView) rightBtn).setImageDrawable(icon);
            }
        }
    }

    /**
     * Requires the title bar layout to contain btn_right, because the lookup result is used
     * without a null check.
     */
    protected void setRightButtonVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.btn_right).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setRightButtonClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.btn_right).setOnClickListener(listener);
        }
    }

    protected void setRightTextColor(@ColorRes int color) {
        if (titleBar != null) {
            View rightBtn = titleBar.findViewById(R.id.text_btn_right);
            if (rightBtn instanceof TextView) {
                ((TextView) rightBtn).setTextColor(ContextCompat.getColor(this, color));
            }
        }
    }

    protected void setRightTextString(String content) {
        if (titleBar != null) {
            View rightBtn = titleBar.findViewById(R.id.text_btn_right);
            if (rightBtn instanceof TextView) {
                ((TextView) rightBtn).setText(content);
            }
        }
    }

    /**
     * Also makes the text button visible, so callers only need to supply the string resource.
     */
    protected void setRightTextRes(int text) {
        setRightTextString(getResources().getString(text));
        setRightTextVisible(true);
    }

    /**
     * Requires text_btn_right in the title bar layout, because the lookup result is not
     * null-checked.
     */
    protected void setRightTextVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.text_btn_right).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setRightTextClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.text_btn_right).setOnClickListener(listener);
        }
    }

    protected void setTitleBarBackgroundRes(@ColorRes int lightId) {
        if (titleBar == null) {
            return;
        }
        titleBar.setBackgroundResource(lightId);
    }

    public void setTitleBarVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setVisibility(visibility);
        }
    }

    protected void setLeftButtonIcon(Drawable icon) {
        if (titleBar != null) {
            View leftBtn = titleBar.findViewById(R.id.btn_left);
            if (leftBtn instanceof ImageView) {
                ((ImageView) leftBtn).setImageDrawable(icon);
            }
        }
    }

    protected void setVolumeType(int type) {
        try {
            setVolumeControlStream(type);
        } catch (Exception e) {
            Timber.d("change volume type fail : " + this.getPackageName());
        }
    }

    protected void setSecondLeftButtonIcon(Drawable icon) {
        if (titleBar != null) {
            View secondLeftBtn = titleBar.findViewById(R.id.btn_second_left);
            if (secondLeftBtn instanceof ImageView) {
                ((ImageView) secondLeftBtn).setImageDrawable(icon);
            }
        }
    }

    protected void setSecondLeftButtonVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.btn_second_left).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTitleDividerVisible(boolean visible) {
        if (titleDivider != null) {
            titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setLeftButtonVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.findViewById(R.id.btn_left).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Checking titleBar is enough here, because initTitleBar throws whenever it sets titleBar
     * without finding titleView.
     */
    protected void setTitleTextColor(@ColorRes int color) {
        if (titleBar != null) {
            titleView.setTextColor(getResources().getColor(color));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void setStatusBarColor(@ColorRes int color) {
        StatusBarUtils.setColor(this, getResources().getColor(color));
    }

    /**
     * Returns the state container from the base layout, which stays null until setContentView has
     * run.
     */
    protected ViewGroup initHelper() {
        return rootContainer;
    }

    /**
     * These four methods need setContentView to have created layoutManager first.
     */
    protected void showLoadingView() {
        layoutManager.showLoading();
    }

    protected void showErrorView() {
        layoutManager.showError();
    }

    protected void showEmptyView() {
        layoutManager.showEmpty();
    }

    protected void showContentView() {
        layoutManager.showContent();
    }

    /**
     * Replaces the default back handling with an unconditional finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Both state-click callbacks ignore the clicked view and call no-argument hooks that
     * subclasses override.
     */
    @Override
    public void onEmptyClick(View view) {
        onEmptyViewClick();
    }

    @Override
    public void onErrorClick(View view) {
        onErrorViewClick();
    }

    protected ViewGroup getRootView() {
        return baseRoot;
    }

    protected View getTitleBar() {
        return titleBar;
    }

    /**
     * Binding happens after the frame is built, so ButterKnife finds views from both the title bar
     * and the subclass layout.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setupContentFrame(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * super.setContentView must come first, so that initTitleBar's findViewById can reach the stub
     * and the container inside baseRoot. A layoutResID of zero or less, such as the -1 passed by
     * the View overload, skips loading a content layout.
     */
    private void setupContentFrame(@LayoutRes int layoutResID) {
        super.setContentView(baseRoot);
        initTitleBar();
        rootContainer = (ViewGroup) baseRoot.findViewById(R.id.layout_root_container);
        layoutManager = new BaseLayoutManager(this, rootContainer);
        layoutManager.setListener(this);
        if (layoutResID > 0) {
            layoutManager.setContentLayout(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        // Builds the frame with no layout resource and then gives the supplied view to the layout
        // manager as its content.
        setupContentFrame(-1);
        layoutManager.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * The params overload is unsupported and always throws.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new IllegalStateException("Not implemented yet");
    }

    /**
     * Forwards to the layout manager's empty-view setter; emptyViewId names the child that
     * receives clicks.
     */
    protected void setLayoutView(View view, @IdRes int emptyViewId) {
        layoutManager.setEmptyViewWithClick(view, emptyViewId);
    }

    protected void setEmptyInfo(@DrawableRes int icon, @StringRes int title, @StringRes int content) {
        layoutManager.setEmptyInfo(icon, title, content);
    }

    /**
     * Passes the view to the layout manager as its loading view.
     */
    protected void addContentView(View view) {
        layoutManager.setLoadingView(view);
    }

    protected void showViewType(BaseLayoutManager.ViewType viewType) {
        layoutManager.showState(viewType);
    }

    /**
     * Forwards to the layout manager's error-view setter, with emptyViewId naming the clickable
     * child.
     */
    protected void bindLayoutView(View emptyView, @IdRes int emptyViewId) {
        layoutManager.setErrorViewWithClick(emptyView, emptyViewId);
    }

    protected void showCustomView(int viewId, View view) {
        layoutManager.setTaggedView(viewId, view);
    }

    /**
     * Quietly ignored when no title bar exists.
     */
    private void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected String getTitleText() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return "";
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // String.valueOf turns a null title into the text "null" on the bar.
        setTitleText(String.valueOf(title));
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        setTitleRes(titleId);
    }

    private void setTitleRes(@StringRes int titleId) {
        setTitleText(getString(titleId));
    }

    protected TextView getTitleView() {
        return titleView;
    }

    public Dialog showDefaultLoadingDialog() {
        return showDialog("", true);
    }

    public Dialog showLoadingDialog(boolean outSideTouchable) {
        return showDialog("", outSideTouchable);
    }

    public Dialog showLoadingDialogWithMessage(String message) {
        return showDialog(message, true);
    }

    /**
     * The message and touch flag are used only when the dialog is first built. After that, the
     * same dialog is reshown as it is. For example, showLoadingDialogWithMessage("A") followed by
     * showLoadingDialogWithMessage("B") still shows "A", unless readIntentExtras cleared the
     * dialog in between.
     */
    public Dialog showDialog(String message, boolean outSideTouchable) {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(message, outSideTouchable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    // 隐藏通知栏
    protected void setFullScreen(boolean status) {
        if (status) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
    }

    protected void setStatusBarLight() {
        StatusBarUtils.setLight(this);
    }

    /**
     * Override these two hooks to drop the title bar or to supply a custom layout.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    protected int getTitleBarLayoutRes() {
        return -1;
    }

    /**
     * Skips only when both hooks decline, so a positive custom layout resource is inflated even
     * when hasTitleBar returns false. A ViewStub is replaced in the hierarchy once inflated, so
     * this can succeed only once per baseRoot.
     */
    protected void initTitleBar() {
        if (!hasTitleBar() && getTitleBarLayoutRes() <= 0) {
            return;
        }
        ViewStub titleBarStub = (ViewStub) findViewById(R.id.stub_title_bar);
        if (getTitleBarLayoutRes() > 0) {
            titleBarStub.setLayoutResource(getTitleBarLayoutRes());
        } else {
            titleBarStub.setLayoutResource(R.layout.layout_base_title_bar);
        }
        titleBar = titleBarStub.inflate();
        titleView = (TextView) titleBar.findViewById(R.id.text_base_bar_title);
        titleDivider = titleBar.findViewById(R.id.text_base_bar_title_divider);
        // Any custom title layout must contain text_base_bar_title, because setters use titleView
        // without checking it.
        if (titleView == null) {
            throw new RuntimeException("title bar must has title or id must equals text_base_bar_title");
        }
        View leftBtn = titleBar.findViewById(R.id.btn_left);
        if (leftBtn != null) {
            // The left button goes to onBackClick, then onBackPressed, and so finishes the
            // activity.
            leftBtn.setOnClickListener(this::onBackClick);
        }
        View secondLeftBtn = titleBar.findViewById(R.id.btn_second_left);
        if (secondLeftBtn != null) {
            secondLeftBtn.setOnClickListener(this::onSecondLeftButtonClick);
        }
        View rightBtn = titleBar.findViewById(R.id.btn_right);
        if (rightBtn != null) {
            rightBtn.setOnClickListener(this::onRightButtonClick);
        }
        View rightTextBtn = titleBar.findViewById(R.id.text_btn_right);
        if (rightTextBtn != null) {
            rightTextBtn.setOnClickListener(this::onRightTextClick);
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Empty hooks that run when the matching title-bar button is clicked; subclasses override the
     * ones they need.
     */
    protected void onSecondLeftButtonClick(View view) {

    }

    protected void onRightButtonClick(View view) {

    }

    protected void onRightTextClick(View view) {

    }

    public int getColorCompat(@ColorRes int color) {
        return ContextCompat.getColor(this, color);
    }

    protected void setBackgroundColorRes(@ColorRes int color) {
        baseRoot.setBackgroundColor(getResources().getColor(color));
    }

    protected void setBackgroundImageRes(@DrawableRes int image) {
        setBackgroundImage(image, false);
    }

    /**
     * With tiling, the bitmap is decoded and repeated on both axes to fill the root. Without it,
     * the resource is set directly and scaled by the view.
     */
    protected void setBackgroundImage(@DrawableRes int image, boolean isTile) {
        if (isTile) {
            Resources res = getResources();
            Bitmap bmp = XrayBitmapInstrument.decodeResource(res, image);
            Drawable drawable = new BitmapDrawable(res, bmp);
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
            setBackgroundDrawable(drawable);
        } else {
            baseRoot.setBackgroundResource(image);
        }
    }

    protected void setBackgroundDrawable(Drawable drawable) {
        baseRoot.setBackgroundDrawable(drawable);
    }

    /**
     * Each lifecycle override only places trace enter and exit calls around the superclass method.
     */
    @Override
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override
    protected void onPause() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        super.onPause();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    @Override
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    /**
     * Dismisses and drops the loading dialog only while it is showing and the activity is not
     * finishing. Dropping it lets the next showDialog build a new one with a new message.
     */
    public void readIntentExtras() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void onErrorViewClick() {
    }

    protected void onEmptyViewClick() {
    }

    protected void onDialogDismiss(DialogInterface dialog) {
    }

    protected void onDialogCancel(DialogInterface dialog) {
    }

    protected int getDialogLayoutRes() {
        return R.layout.layout_dialog_loading;
    }

    /**
     * Tapping outside never cancels the dialog. outSideTouchable only decides dimming: passing
     * false sets dimAmount to 0, so the content behind it is not darkened. An empty or null
     * message hides the title view. The dialog layout must contain title_content, because that
     * view is used without a null check.
     */
    private Dialog createLoadingDialog(String message, boolean outSideTouchable) {
        Dialog loadingDialog = new Dialog(this, R.style.CommonLoadingDialogStyle);
        loadingDialog.setContentView(getDialogLayoutRes());
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        loadingDialog.setOnDismissListener(this::onDialogDismiss);
        loadingDialog.setOnCancelListener(this::onDialogCancel);
        TextView title = (TextView) loadingDialog.findViewById(R.id.title_content);

        if (TextUtils.isEmpty(message)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(message);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!outSideTouchable) {
            Window dialogWindow = loadingDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.dimAmount = 0f;
                dialogWindow.setAttributes(lp);
            }
        }
        return loadingDialog;
    }

}
