/*
 * Wraps each subclass layout in a shared frame: a root view inflated in onCreate, an optional
 * title bar inflated from a ViewStub, and a content container handed to a ContentStateManager that
 * switches between content, loading, empty and error views. Subclasses call setContentView after
 * super.onCreate. That call builds the frame, places their layout or view inside it and then binds
 * ButterKnife fields, so rootContainer must already exist. Every title bar helper returns without
 * effect when no title bar was inflated. One loading dialog is created lazily, reused, and cleared
 * when dismissLoadingDialog dismisses it.
 */
package com.baidu.eureka.common.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.eureka.common.R2;
import com.baidu.eureka.common.timer.StringUtils;

/**
 * 默认标题栏的activity
 *
 */
public abstract class BaseTitleActivity extends BaseActivity implements ContentStateManager.StateClickListener {
    /**
     * 默认LoadingDialog
     */
    protected Dialog loadingDialog;

    /**
     * Inflated in both onCreate overloads before any setContentView call; the title bar stub and
     * the content container are both found inside it.
     */
    private ViewGroup rootContainer;
    private View      titleBar;
    private TextView  titleText;
    /**
     * Assigned in setupContentFrame, so it and getContentContainer stay null until setContentView
     * has run.
     */
    private ViewGroup contentContainer;
    /**
     * Built over contentContainer in setupContentFrame; the state helpers below dereference it, so
     * calling them before setContentView throws NullPointerException.
     */
    protected ContentStateManager titleBarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so setupContentFrame can pass it to super.setContentView as the
        // whole window content.
        rootContainer = (ViewGroup) View.inflate(this, R2.layout.layout_base_activity, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // The persistable overload inflates the same root, so whichever onCreate runs, the root
        // exists before setContentView.
        rootContainer = (ViewGroup) View.inflate(this, R2.layout.layout_base_activity, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setupContentFrame(layoutResID);
        // Binding runs after the frame and the layout are in place, so ButterKnife can find views
        // from both the title bar and the subclass layout.
        ButterKnife.bind(this);
    }

    /**
     * Order matters: the root becomes the activity content first, so findViewById in initTitleBar
     * can reach the ViewStub; then the content container and its state manager are created. Only a
     * positive layout id is passed on, so a call with -1 leaves the content for
     * setContentView(View) to supply.
     */
    private void setupContentFrame(@LayoutRes int layoutResID) {
        super.setContentView(rootContainer);
        initTitleBar();
        contentContainer = (ViewGroup) rootContainer.findViewById(R2.id.layout_root_container);
        titleBarManager = new ContentStateManager(this, contentContainer);
        titleBarManager.setStateClickListener(this);
        if (layoutResID > 0) {
            titleBarManager.setContentLayout(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        // Passes -1 so no layout is inflated; the given view becomes the content instead.
        setupContentFrame(-1);
        titleBarManager.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new IllegalStateException("Not implemented yet");
    }

    /**
     * 是否初始化标题栏
     */
    protected void initTitleBar() {
        // With the default initDelegate returning true, a title bar is inflated: a positive
        // getTitleBarLayoutRes picks a subclass layout, otherwise the default one is used. Only
        // when a subclass makes initDelegate return false and keeps the -1 layout does no title
        // bar appear, leaving titleBar and titleText null.
        if (initDelegate() || getTitleBarLayoutRes() > 0) {
            ViewStub stubTitleBar = (ViewStub) findViewById(R2.id.stub_title_bar);
            if (getTitleBarLayoutRes() > 0) {
                stubTitleBar.setLayoutResource(getTitleBarLayoutRes());
            } else {
                stubTitleBar.setLayoutResource(R2.layout.layout_base_title_bar);
            }
            titleBar = stubTitleBar.inflate();
            titleText = (TextView) titleBar.findViewById(R2.id.text_base_bar_title);
            // Any custom title bar layout must contain a TextView with id text_base_bar_title,
            // otherwise setup fails here.
            if (titleText == null) {
                throw new RuntimeException("title bar must has title or id must equals text_base_bar_title");
            }
            // The buttons are optional; each one found is wired to a listener built with this
            // activity.
            View leftButton = titleBar.findViewById(R2.id.btn_left);
            if (leftButton != null) {
                leftButton.setOnClickListener(new LeftClickListener(this));
            }
            View rightButton = titleBar.findViewById(R2.id.btn_right);
            if (rightButton != null) {
                rightButton.setOnClickListener(new RightClickListener(this));
            }
            View rightTextButton = titleBar.findViewById(R2.id.text_btn_right);
            if (rightTextButton != null) {
                rightTextButton.setOnClickListener(new EmptyActionListener(this));
            }
        }
    }

    /**
     * 设置透明状态栏
     */
    @TargetApi(19)
    protected void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            // Sets the flag bit by its raw value on API 19 and above; older versions are left
            // untouched.
            winParams.flags |= 0x04000000;
            getWindow().setAttributes(winParams);
        }
    }

    /**
     * 设置状态栏颜色,传入Color.WHITE时,状态栏文字为黑色
     *
     * @param color 颜色
     */
    @TargetApi(23)
    protected void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            // Translucency is cleared and system bar background drawing enabled so the solid color
            // set next is drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // Only exact Color.WHITE gets dark status bar icons; any other color, even near-white,
            // resets the visibility flags to 0, which drops the light status bar flag.
            if (color == Color.WHITE) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * 获取根布局
     *
     * @return 返回根布局
     */
    protected ViewGroup getRootContainer() {
        return rootContainer;
    }

    /**
     * 获取中间内容布局
     *
     * @return 返回中间内容布局
     */
    protected ViewGroup getContentContainer() {
        return contentContainer;
    }

    /**
     * 获取title bar
     *
     * @return titlebar的实例
     */
    protected View getTitleBar() {
        return titleBar;
    }

    /**
     * 获取标题文字
     *
     * @return 标题文字的TextView
     */
    protected TextView getTitleText() {
        return titleText;
    }

    /**
     * 设置标题背景
     *
     * @param titleBarBackgroundRes 标题栏背景Drawable资源ID
     */
    protected void setTitleBarBackgroundRes(@ColorRes int titleBarBackgroundRes) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(titleBarBackgroundRes);
        }
    }

    /**
     * 返回TitleBar布局文件资源
     *
     * @return 布局文件资源ID
     */
    protected int getTitleBarLayoutRes() {
        // Returns -1 so initTitleBar uses the default title bar; override with a positive layout
        // id to supply a custom one.
        return -1;
    }

    /**
     * 设置返回按钮图标
     *
     * @param leftResID 图标资源
     */
    protected void setLeftButtonIconRes(@DrawableRes int leftResID) {
        setLeftButtonIcon(getResources().getDrawable(leftResID));
    }

    /**
     * 设置返回按钮图标
     *
     * @param left 图标资源
     */
    protected void setLeftButtonIcon(Drawable left) {
        if (titleBar != null) {
            View leftIcon = titleBar.findViewById(R2.id.btn_left);
            // The icon is applied only when btn_left is an ImageView; other view types are left
            // unchanged.
            if (leftIcon instanceof ImageView) {
                ((ImageView) leftIcon).setImageDrawable(left);
            }
        }
    }

    /**
     * 设置返回按钮是否可见
     *
     * @param isVisible true为可见，false为不可见
     */
    protected void setLeftButtonVisible(boolean isVisible) {
        if (titleBar != null) {
            View leftIcon = titleBar.findViewById(R2.id.btn_left);
            leftIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置右边按钮图标
     *
     * @param rightResID 右边按钮资源id
     */
    protected void setRightButtonIconRes(@DrawableRes int rightResID) {
        setRightButtonIcon(getResources().getDrawable(rightResID));
    }

    /**
     * 设置右边按钮图标
     *
     * @param left 右边按钮图标资源
     */
    protected void setRightButtonIcon(Drawable left) {
        if (titleBar != null) {
            View leftIcon = titleBar.findViewById(R2.id.btn_right);
            if (leftIcon instanceof ImageView) {
                ((ImageView) leftIcon).setImageDrawable(left);
            }
        }
    }

    /**
     * 设置右边按钮图标是否可见
     *
     * @param isVisible true为可见，false为不可见
     */
    protected void setRightButtonVisible(boolean isVisible) {
        if (titleBar != null) {
            View rightIcon = titleBar.findViewById(R2.id.btn_right);
            rightIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置右边文字
     *
     * @param textResId 文字内容
     */
    protected void setRightTextRes(int textResId) {
        setRightText(getResources().getString(textResId));
    }

    /**
     * 设置右边文字
     *
     * @param text 文字内容
     */
    protected void setRightText(String text) {
        if (titleBar != null) {
            View rightText = titleBar.findViewById(R2.id.text_btn_right);
            // The text is applied only when text_btn_right is a TextView.
            if (rightText instanceof TextView) {
                ((TextView) rightText).setText(text);
            }
        }
    }

    /**
     * 设置右边文字是否可见
     *
     * @param isVisible true为可见，false为不可见
     */
    protected void setRightTextVisible(boolean isVisible) {
        if (titleBar != null) {
            View rightText = titleBar.findViewById(R2.id.text_btn_right);
            rightText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Default true makes initTitleBar inflate the default title bar; return false, with no custom
     * layout, to omit it.
     */
    protected boolean initDelegate() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 设置根布局背景
     *
     * @param rootBackgroundRes 颜色资源id
     */
    protected void setRootBackgroundColor(@ColorRes int rootBackgroundRes) {
        // rootContainer exists from onCreate on, so the root background helpers work even before
        // setContentView.
        rootContainer.setBackgroundColor(getResources().getColor(rootBackgroundRes));
    }

    /**
     * 设置根布局背景
     *
     * @param background 背景
     */
    protected void setRootBackground(Drawable background) {
        rootContainer.setBackgroundDrawable(background);
    }

    /**
     * 设置根布局背景
     *
     * @param rootBackgroundRes 图片资源id
     */
    protected void setRootBackgroundRes(@DrawableRes int rootBackgroundRes) {
        setRootBackgroundImage(rootBackgroundRes, false);
    }

    /**
     * With tile true the image is decoded into a bitmap and repeated in both directions across the
     * root; with false it is set as a plain background resource stretched to the view.
     */
    protected void setRootBackgroundImage(@DrawableRes int rootBackgroundRes, boolean tile) {
        if (tile) {
            Resources resources = getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(resources, rootBackgroundRes);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            setRootBackground(bitmapDrawable);
        } else {
            rootContainer.setBackgroundResource(rootBackgroundRes);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    protected void setTitleRes(@StringRes int title) {
        setTitleText(getString(title));
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    protected void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 获取标题文字
     *
     * @return Title Text
     */
    protected String getTitleString() {
        if (titleText != null) {
            return titleText.getText().toString();
        }
        // Returns an empty string, not null, when there is no title view.
        return "";
    }

    /**
     * 设置标题颜色
     *
     * @param colorRes 颜色资源
     */
    protected void setTitleColor(@ColorRes int colorRes) {
        // titleText is non-null whenever titleBar is, because initTitleBar throws otherwise.
        if (titleBar != null) {
            titleText.setTextColor(getResources().getColor(colorRes));
        }
    }

    /**
     * Default left button action; onBackPressed below simply finishes.
     */
    protected void onLeftClick(View v) {
        onBackPressed();
    }

    protected void onRightClick(View v) {
    }

    protected void onTextRightClick(View v) {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Hook reached through onErrorClick when the error state view is clicked; empty by default.
     */
    protected void onRetry() {
    }

    protected void showLoadingState() {
        titleBarManager.showLoading();
    }

    protected void showEmptyState() {
        titleBarManager.showEmpty();
    }

    protected void showErrorState() {
        titleBarManager.showError();
    }

    protected void setStateView(int stateView, View view) {
        titleBarManager.setStateView(stateView, view);
    }

    protected void setStateConfig(ContentStateManager.StateViewConfig stateConfig) {
        titleBarManager.setStateConfig(stateConfig);
    }

    protected void showContentState() {
        titleBarManager.showContent();
    }

    /**
     * The dialog is created on first use only, so message takes effect only when no dialog exists
     * yet; an existing dialog keeps its earlier text. show() is called even if it is already
     * showing.
     */
    public Dialog showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(message);
        }
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * 显示默认样式的dialog
     *
     * @return 返回loadingDialog
     */
    public Dialog showDefaultLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog("");
        }
        // Unlike showLoadingDialog, show() is skipped when the dialog is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        // The dialog is dismissed and released only when it is showing and the activity is not
        // finishing; otherwise the reference is kept and the next show call reuses it.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onEmptyClick(View v) {

    }

    @Override
    public void onErrorClick(View v) {
        // Error view clicks are forwarded to onRetry so subclasses only override that hook.
        onRetry();
    }

    /**
     * DialogCancel事件监听器
     *
     * @param dialog 相应的Dialog
     */
    protected void onDialogCancel(DialogInterface dialog) {

    }

    /**
     * DialogDismiss事件监听器
     *
     * @param dialog 相应的Dialog
     */
    protected void onDialogDismiss(DialogInterface dialog) {

    }

    /**
     * 获取loading对应的布局xml
     *
     * @return Loading LayoutRes
     */
    protected int getLoadingLayoutRes() {
        return R2.layout.dialog_loading;
    }

    /**
     * Each dialog uses the loading style and the layout from getLoadingLayoutRes, which must
     * contain a TextView with id title_content; an empty message (per StringUtils.isEmpty) shows
     * the default loading label. Touches outside do not cancel it, but the back key still can.
     */
    private Dialog createLoadingDialog(String message) {
        Dialog dialog = new Dialog(this, R2.style.CommonLoadingDialogStyle);
        dialog.setContentView(getLoadingLayoutRes());
        dialog.setOnDismissListener(new FilterPopupDismissListener(this));
        dialog.setOnCancelListener(new BackClickListener(this));
        TextView title = (TextView) dialog.findViewById(R2.id.title_content);
        if (StringUtils.isEmpty(message)) {
            title.setText(R2.string.common_loading_label);
        } else {
            title.setText(message);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
