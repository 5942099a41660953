/*
 * Error prompt for recording. The constructors inflate a layout with a title, a message and two
 * text buttons, and the chained setters fill them in. Both buttons start hidden; a button appears
 * only after its setter gives it text and a click listener, so a dialog built without them shows
 * only the title and message. Touching outside the dialog does not cancel it.
 */
package com.baidu.ugc.ui.module;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.baidu.ugc.R;

/** 录制过程中出错误的提示框，可自定义取消和确定按钮的文案以及点击事件 */
public class ShootErrorDialog extends Dialog {

    /** 当前Dialog关联的Activity */
    private Activity activity;

    private TextView titleView;

    private TextView messageView;

    private TextView cancelButton;

    private TextView okButton;

    /**
     * Uses the ugc_capture_checked_dialog style; the second constructor takes a theme chosen by
     * the caller.
     */
    public ShootErrorDialog(@NonNull Activity context) {
        super(context, R.style.ugc_capture_checked_dialog);
        this.activity = context;
        initViews();
    }

    public ShootErrorDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
        initViews();
    }

    /**
     * Runs inside each constructor. Every setter below dereferences these views, so they depend on
     * the lookups done here after setContentView.
     */
    private void initViews() {
        setContentView(R.layout.shoot_error_dialog);
        setCanceledOnTouchOutside(false);

        titleView = (TextView) findViewById(R.id.shoot_error_dialog_title);
        messageView = (TextView) findViewById(R.id.shoot_error_dialog_message);
        cancelButton = (TextView) findViewById(R.id.shoot_error_dialog_cancelbtn);
        okButton = (TextView) findViewById(R.id.shoot_error_dialog_okbtn);

        //默认隐藏按钮
        cancelButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
    }

    /**
     * 设置标题
     *
     * @param resId 资源ID
     * @return 返回自身
     */
    public ShootErrorDialog setTitleText(@StringRes int resId) {
        // Each setter returns this so calls can be chained before Dialog.show().
        titleView.setText(resId);
        return this;
    }

    /**
     * 设置提示信息
     *
     * @param resId 资源ID
     * @return 返回自身
     */
    public ShootErrorDialog setMessage(@StringRes int resId) {
        messageView.setText(resId);
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param resId 资源ID
     * @param cancel 取消按钮的点击事件
     * @return 返回自身
     */
    public ShootErrorDialog setCancelButton(@StringRes int resId, View.OnClickListener cancel) {
        cancelButton.setText(resId);
        // The listener is attached to the TextView. Clicking does not close the dialog unless the
        // listener itself cancels or dismisses it.
        cancelButton.setOnClickListener(cancel);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param resId 资源ID
     * @param ok 确定按钮的点击事件
     * @return 返回自身
     */
    public ShootErrorDialog setOkButton(@StringRes int resId, View.OnClickListener ok) {
        okButton.setText(resId);
        okButton.setOnClickListener(ok);
        okButton.setVisibility(View.VISIBLE);
        return this;
    }
}
