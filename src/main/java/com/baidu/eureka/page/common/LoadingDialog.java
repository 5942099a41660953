/*
 * Loading dialog styled with LoadingDialogStyle whose content is inflated once, in the
 * constructor. cancelable, message and messageRes each return the dialog itself, so calls can be
 * chained before it is shown.
 */
package com.baidu.eureka.page.common;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;

public class LoadingDialog extends Dialog {

    public TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogStyle);
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent and then made the content view, so messageView is
        // already looked up before any message call.
        View view = getLayoutInflater().inflate(R.layout.layout_loading_dialog,null);
        messageView = view.findViewById(R.id.text);
        setContentView(view);
    }

    public LoadingDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public LoadingDialog message(String message) {
        // messageView is null if the layout has no R.id.text view, and the text is then dropped
        // without error.
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    public LoadingDialog messageRes(int resId) {
        if (messageView != null) {
            messageView.setText(resId);
        }
        return this;
    }

    public static class Builder {
        /**
         * Holds no settings and only creates a fresh dialog.
         */
        public LoadingDialog build(Context context) {
            return new LoadingDialog(context);
        }
    }
}
