/*
 * A centered dialog fragment that shows one set of views in four states: a tip with two buttons, a
 * spinner with text, a success message and a failure message. Builder packs the texts, colors and
 * transparency into the arguments bundle, which onCreate reads back, and passes the click and
 * state listeners straight to the instance. show requests the dialog once; while a show is pending
 * or the dialog is visible, it only changes the state. refreshState applies a state to the views
 * and needs them to exist, so each text setter refreshes only while the dialog shows.
 */
package com.baidu.eureka.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.Group;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.KsDialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.widget.loading.SpotsLoadingView;

public class LoadingDialog extends KsDialogFragment {
    /**
     * 当前显示的状态
     */
    private STATE mState = STATE.COMMON;
    /**
     * True from the show request until dismissal. It covers the gap before getDialog().isShowing()
     * turns true, so a second show call in that gap updates the state instead of requesting
     * another show.
     */
    private boolean mShowRequested;
    /**
     * Comes from Builder. It is told the current state on every resume and on dismissal.
     */
    private StateListener stateListener;
    // 自定义属性
    private String leftButtonText;
    private String rightButtonText;
    private String failText;
    private String commonText;
    private String successText;
    private String loadingText;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    /**
     * Gray is the default here and in the Builder. The Builder always writes both colors, and
     * unset ones are stored as gray.
     */
    private int leftButtonColor = Color.GRAY;
    private int rightButtonColor = Color.GRAY;
    private boolean transparent;

    // UI 控件
    private SpotsLoadingView loadingView;
    private TextView tipText;
    private TextView leftButton;
    private TextView rightButton;
    private Group buttonGroup;
    private TextView saveStateText;
    private View dividerLine;

    /**
     * Keys for arguments and saved state. Builder writes the first nine and onCreate reads them;
     * KEY_STATE is used only with the saved instance state.
     */
    private static final String KEY_COMMON_TEXT = "internal_key_common_text";
    private static final String KEY_FAIL_TEXT = "internal_key_fail_text";
    private static final String KEY_LOADING_TEXT = "internal_key_loading_text";
    private static final String KEY_SUCCESS_TEXT = "internal_key_success_text";
    private static final String KEY_LEFT_BUTTON_TEXT = "internal_key_left_button_text";
    private static final String KEY_RIGHT_BUTTON_TEXT = "internal_key_right_button_text";
    private static final String KEY_LEFT_BUTTON_COLOR = "internal_key_left_button_color";
    private static final String KEY_RIGHT_BUTTON_COLOR = "internal_key_right_button_color";
    private static final String KEY_IS_TRANSPARENT = "internal_key_is_transparent";
    private static final String KEY_STATE = "internal_key_state";

    /**
     * Resource setters on the dialog resolve through getResources(), which throws
     * IllegalStateException while the fragment is not attached. Builder's setters use the
     * application context instead.
     */
    public void setFailText(@StringRes int resId) {
        this.failText = getResources().getString(resId);
        // refreshState touches the views, so it runs only while the dialog shows. Otherwise the
        // text is stored for the next refreshState call, such as the one in onCreateView.
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    public void setLoadingText(@StringRes int resId) {
        this.loadingText = getResources().getString(resId);
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    public void setFailText(String failText) {
        this.failText = failText;
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // A no-op unless a show is pending or the dialog is showing, so it is safe to call repeatedly.
        if (isDialogShowing() || mShowRequested) {
            mShowRequested = false;
            super.dismissAllowingStateLoss();
        }
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    private void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    private void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Button setters check the button view instead of the showing state, because they update only
     * that button and not the rest of the layout.
     */
    public void setRightButtonColor(@ColorRes int resId) {
        this.rightButtonColor = getResources().getColor(resId);
        if (rightButton != null) {
            rightButton.setTextColor(rightButtonColor);
        }
    }

    public void setLeftButtonText(@StringRes int resId) {
        this.leftButtonText = getResources().getString(resId);
        if (leftButton != null) {
            leftButton.setText(leftButtonText);
        }
    }

    public void setLeftButtonColor(@ColorRes int resId) {
        this.leftButtonColor = getResources().getColor(resId);
        if (leftButton != null) {
            leftButton.setTextColor(leftButtonColor);
        }
    }

    public void setCommonText(@StringRes int resId) {
        this.commonText = getResources().getString(resId);
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    public void setRightButtonText(@StringRes int resId) {
        this.rightButtonText = getResources().getString(resId);
        if (rightButton != null) {
            rightButton.setText(rightButtonText);
        }
    }

    public void setSuccessText(@StringRes int resId) {
        this.successText = getResources().getString(resId);
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    public void setCommonText(String commonText) {
        this.commonText = commonText;
        if (isDialogShowing()) {
            refreshState(mState);
        }
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        if (leftButton != null) {
            leftButton.setText(leftButtonText);
        }
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        if (rightButton != null) {
            rightButton.setText(rightButtonText);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are absent when the dialog is created without Builder. In that case the field
        // defaults stay and the texts remain null.
        if (bundle != null) {
            commonText = bundle.getString(KEY_COMMON_TEXT, "");
            loadingText = bundle.getString(KEY_LOADING_TEXT, "");
            failText = bundle.getString(KEY_FAIL_TEXT, "");
            successText = bundle.getString(KEY_SUCCESS_TEXT, "");
            leftButtonText = bundle.getString(KEY_LEFT_BUTTON_TEXT, "");
            rightButtonText = bundle.getString(KEY_RIGHT_BUTTON_TEXT, "");
            leftButtonColor = bundle.getInt(KEY_LEFT_BUTTON_COLOR, Color.GRAY);
            rightButtonColor = bundle.getInt(KEY_RIGHT_BUTTON_COLOR, Color.GRAY);
            transparent = bundle.getBoolean(KEY_IS_TRANSPARENT, false);
        }
        // The state comes only from the saved bundle, so a new instance starts in COMMON until
        // show sets another. A missing key falls back to the current state's name.
        if (savedInstanceState != null) {
            mState = STATE.valueOf(savedInstanceState.getString(KEY_STATE, mState.name()));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored by name, so onCreate can restore it with STATE.valueOf.
        outState.putString(KEY_STATE, mState.name());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window with no title and a transparent background, so only the inflated layout's own
        // background shows.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Inflated without a parent. The window size is set in onStart, not taken from the layout
        // root's params.
        View view = inflater.inflate(R.layout.layout_loading_dialog, null);
        loadingView = view.findViewById(R.id.loading_view);
        dividerLine = view.findViewById(R.id.line_horizontal);
        tipText = view.findViewById(R.id.tv_tip);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        buttonGroup = view.findViewById(R.id.btn_group);
        saveStateText = view.findViewById(R.id.tv_save_state);
        // The listeners come from Builder through the private setters, so they are in place before
        // the view exists. A null listener leaves the button with no click action.
        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);

        leftButton.setText(leftButtonText);
        leftButton.setTextColor(leftButtonColor);
        rightButton.setText(rightButtonText);
        rightButton.setTextColor(rightButtonColor);
        // Applies whatever state show or the restored bundle left in mState. This is the first
        // point at which refreshState has views to work on.
        refreshState(mState);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared so that the next show call requests the dialog again instead of only changing
        // the state.
        mShowRequested = false;
        if (stateListener != null) {
            stateListener.onDismissed(mState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation starts on every resume, even in states where loadingView is hidden. onStop
        // stops it, which keeps the two calls paired.
        loadingView.startAnimation();
        if (stateListener != null) {
            stateListener.onShown(mState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Example: a display 1080 px wide gives a width of 864 px, and the height follows
                // the content.
                int width = (int) (dm.widthPixels * 0.80f);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.getWindow().setLayout(width, height);
                }
            }
            // With transparent set, dimAmount 0 leaves the screen behind the dialog undimmed.
            if (transparent) {
                Window window = getDialog().getWindow();
                if (window != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // 设置背景透明度
                    lp.dimAmount = 0f;
                    window.setAttributes(lp);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        loadingView.stopAnimation();
    }

    public void show(FragmentManager manager) {
        this.show(manager, STATE.COMMON);
    }

    public void show(FragmentManager manager, STATE state) {
        // There are three cases. If the dialog is visible, only a changed state triggers a
        // refresh. If a show is pending, the state is stored and applied at once only when the
        // view already exists, which tipText being set shows. If the dialog is idle, it is
        // requested once and onCreateView displays the new state.
        if (isDialogShowing()) {
            // 如果当前正在显示且状态变化，改变 UI
            if (state != mState) {
                mState = state;
                refreshState(mState);
            }
        } else {
            mState = state;
            if (mShowRequested) {
                if (tipText != null) {
                    refreshState(mState);
                }
            } else {
                mShowRequested = true;
                this.showAllowingStateLoss(manager, "LoadingDialog");
            }
        }
    }

    public void refreshState(STATE state) {
        // Every case sets the visibility of each view it needs, so any state can follow any other.
        // COMMON removes loadingView with GONE, while the other states use INVISIBLE and keep its
        // space. FAIL and SUCCESS hide the tip, buttons and divider, show only saveStateText, and
        // leave tipText's text as it was.
        switch (state) {
            case COMMON:
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(commonText);
                buttonGroup.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                saveStateText.setVisibility(View.GONE);
                break;
            case LOADING:
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(loadingText);
                // INVISIBLE rather than GONE keeps the button row's space in the layout while the
                // spinner shows.
                buttonGroup.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                saveStateText.setVisibility(View.GONE);
                break;
            case FAIL:
                tipText.setVisibility(View.INVISIBLE);
                buttonGroup.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                dividerLine.setVisibility(View.INVISIBLE);
                saveStateText.setVisibility(View.VISIBLE);
                saveStateText.setText(failText);
                break;
            case SUCCESS:
                tipText.setVisibility(View.INVISIBLE);
                buttonGroup.setVisibility(View.INVISIBLE);
                dividerLine.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                saveStateText.setVisibility(View.VISIBLE);
                saveStateText.setText(successText);
                break;
            default:
                break;
        }
    }

    /**
     * Private, so a state listener can only be given through Builder.
     */
    private void setStateListener(StateListener shownListener) {
        this.stateListener = shownListener;
    }

    public interface StateListener {
        void onShown(STATE nowShownState);

        void onDismissed(STATE dismissedState);
    }

    /**
     * Saved and restored by name, so renaming a constant breaks restoring any state saved under
     * the old name.
     */
    public enum STATE {
        /**
         * 普通提示页面，带按钮
         */
        COMMON,
        /**
         * 加载中页面
         */
        LOADING,
        /**
         * 成功页面 (无按钮)
         */
        SUCCESS,
        /**
         * 失败页面 (无按钮)
         */
        FAIL
    }

    /**
     * 建造者模式创建 Dialog
     */
    public static class Builder {

        private String leftButtonText;
        private String rightButtonText;
        private String failText;
        private String commonText;
        private String successText;
        private String loadingText;
        private int leftButtonColor = Color.GRAY;
        private int rightButtonColor = Color.GRAY;

        private boolean transparent;

        /**
         * Listeners are not put in the bundle. build hands them to the new dialog instance
         * directly.
         */
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private StateListener stateListener;

        public Builder setCommonText(String commonText) {
            this.commonText = commonText;
            return this;
        }

        public Builder setFailText(String failText) {
            this.failText = failText;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setLoadingText(@StringRes int resId) {
            // Resolved through AppConfig.context, so resource setters work before any dialog
            // exists. The string is resolved once, at the time of this call.
            this.loadingText = AppConfig.context.getResources().getString(resId);
            return this;
        }

        public Builder setRightButtonColor(@ColorRes int resId) {
            this.rightButtonColor = AppConfig.context.getResources().getColor(resId);
            return this;
        }

        public Builder setRightButtonText(@StringRes int resId) {
            this.rightButtonText = AppConfig.context.getResources().getString(resId);
            return this;
        }

        public Builder setSuccessText(@StringRes int resId) {
            this.successText = AppConfig.context.getResources().getString(resId);
            return this;
        }

        public Builder setCommonText(@StringRes int resId) {
            this.commonText = AppConfig.context.getResources().getString(resId);
            return this;
        }

        public Builder setFailText(@StringRes int resId) {
            this.failText = AppConfig.context.getResources().getString(resId);
            return this;
        }

        public Builder setLeftButtonColor(@ColorRes int resId) {
            this.leftButtonColor = AppConfig.context.getResources().getColor(resId);
            return this;
        }

        public Builder setLeftButtonText(@StringRes int resId) {
            this.leftButtonText = AppConfig.context.getResources().getString(resId);
            return this;
        }

        public Builder setSuccessText(String successText) {
            this.successText = successText;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setStateListener(StateListener stateListener) {
            this.stateListener = stateListener;
            return this;
        }

        public Builder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        /**
         * 创建 dialog
         *
         * @return dialog 创建后记得及时调用 {@link LoadingDialog#show} 方法显示
         */
        public LoadingDialog build() {
            // Every key is written even when unset. Null strings read back as "" and unset colors
            // as gray.
            LoadingDialog dialog = new LoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_COMMON_TEXT, commonText);
            bundle.putString(KEY_LOADING_TEXT, loadingText);
            bundle.putString(KEY_FAIL_TEXT, failText);
            bundle.putString(KEY_SUCCESS_TEXT, successText);
            bundle.putString(KEY_LEFT_BUTTON_TEXT, leftButtonText);
            bundle.putString(KEY_RIGHT_BUTTON_TEXT, rightButtonText);
            bundle.putInt(KEY_LEFT_BUTTON_COLOR, leftButtonColor);
            bundle.putInt(KEY_RIGHT_BUTTON_COLOR, rightButtonColor);
            bundle.putBoolean(KEY_IS_TRANSPARENT, transparent);
            // Arguments have to be set before the fragment is added, so build sets them on the new
            // instance, which show adds later.
            dialog.setArguments(bundle);
            // The nested class can reach the dialog's private setters, which keeps this the only
            // path for these listeners.
            dialog.setLeftClickListener(leftClickListener);
            dialog.setRightClickListener(rightClickListener);
            dialog.setStateListener(stateListener);
            return dialog;
        }
    }
}
