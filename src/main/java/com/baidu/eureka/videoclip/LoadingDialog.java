/*
 * Loading dialog themed with MyLoadingDialogStyle whose content is the layout_loading_dialog
 * layout. The text view is looked up once in the constructor and kept in messageView. cancelable,
 * message and messageRes return the dialog so calls can be chained, and the message setters do
 * nothing when the layout has no view with id text.
 */
package com.baidu.eureka.videoclip;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    public TextView messageView;

    /**
     * Holds no settings; create only calls the constructor with the given context.
     */
    public static class Builder {
        public Builder() {

        }

        public LoadingDialog create(@NonNull Context context) {
            return new LoadingDialog(context);
        }
    }

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyLoadingDialogStyle);
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.layout_loading_dialog, null);
        messageView = (TextView) view.findViewById(R.id.text);
        setContentView(view);
    }

    public LoadingDialog cancelable(boolean isCancel) {
        setCancelable(isCancel);
        return this;
    }

    public LoadingDialog message(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    public LoadingDialog messageRes(int stringRes) {
        if (messageView != null) {
            messageView.setText(stringRes);
        }
        return this;
    }
}
