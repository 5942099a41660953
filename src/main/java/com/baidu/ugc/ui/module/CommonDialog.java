/*
 * A modal prompt dialog built from a fixed layout: each constructor stores the activity and then
 * lays out the window, and chained setters fill in a title, up to two messages and up to two
 * buttons. Every setter returns the dialog itself, so calls can be chained before showing it.
 * Messages and buttons become visible only through their setters, so a part that is never set
 * keeps whatever visibility the layout gives it. Nothing here dismisses the dialog on a button
 * click; the listener the caller passes has to do that.
 */
package com.baidu.ugc.ui.module;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.DensityUtils;

/**
 * 公共提示框
 *
 */
public class CommonDialog extends Dialog{

    private TextView titleView;
    private TextView messageOneView;
    private TextView messageTwoView;
    private TextView cancelButton;
    private TextView okButton;
    /**
     * Kept because initViews reads display metrics from it; both constructors assign it before
     * calling initViews, which would otherwise fail on a null activity.
     */
    private Activity activity;


    public CommonDialog(@NonNull Activity context) {
        super(context, R.style.ugc_capture_checked_dialog);
        activity = context;
        initViews();
    }

    public CommonDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        activity = context;
        initViews();
    }


    public CommonDialog setTitleText(@StringRes int res) {
        titleView.setText(res);
        return this;
    }

    public CommonDialog setMessageOne(@StringRes int res) {
        messageOneView.setText(res);
        messageOneView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setMessageTwo(@StringRes int res) {
        messageTwoView.setText(res);
        messageTwoView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Writes a plain string into the same first message view that setMessageOne uses, so calling
     * both leaves only the later text.
     */
    public CommonDialog setMessage(String message) {
        messageOneView.setText(message);
        messageOneView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setCancelButton(@StringRes int res, View.OnClickListener listener){
        cancelButton.setText(res);
        cancelButton.setOnClickListener(listener);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setOkButton(@StringRes int res, View.OnClickListener listener) {
        okButton.setText(res);
        okButton.setOnClickListener(listener);
        okButton.setVisibility(View.VISIBLE);
        return this;
    }

    private void initViews() {
        setContentView(R.layout.ugc_capture_common_dialog);
        // Taps outside the window do not cancel the dialog, so it closes only through the button
        // listeners or the back key.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Worked example: if the screen is 1080 px wide and dipToPx returns 252 for 84, the window
        // is 828 px wide.
        lp.width = d.widthPixels - DensityUtils.dipToPx(activity, 84f); // 宽度为屏幕宽度减去84dp
        dialogWindow.setAttributes(lp);

        // Views are looked up only after setContentView above; every setter depends on these
        // fields, which stay null if the layout lacks one of the ids.
        titleView = (TextView) findViewById(R.id.ugc_capture_common_dialog_title);
        messageOneView = (TextView) findViewById(R.id.ugc_capture_common_dialog_message_one);
        messageTwoView = (TextView) findViewById(R.id.ugc_capture_common_dialog_message_two);
        cancelButton = (TextView) findViewById(R.id.ugc_capture_common_dialog_cancelbtn);
        okButton = (TextView) findViewById(R.id.ugc_capture_common_dialog_okbtn);
    }
}
