/*
 * Handles the two choices of ContactInputDialog for FeedbackInputActivity. Each choice dismisses
 * the dialog, brings the loading view to the front and starts a new thread that ends in
 * activity.refresh(). The first choice also marks the activity as submitting, dims the submit
 * label and disables the send button. If the contact is not blank, it is saved before the refresh.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.common.Config;

class FeedbackInputDialogListener implements ContactInputDialog.FeedbackInputDialogCallback {
    final FeedbackInputActivity activity;
    final ContactInputDialog dialog;

    FeedbackInputDialogListener(FeedbackInputActivity activity,
                                ContactInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFirstChoice(String contact) {
        // A null or blank contact skips saving and only refreshes, through ReloadRunnable.
        if (contact == null || contact.trim().length() == 0) {
            dialog.dismiss();
            activity.submitting = true;
            activity.submitLabel.setTextColor(Config.textColorDimmed);
            activity.sendButton.setEnabled(false);
            // 显示loading信息
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.bringToFront();
            new Thread(new ReloadRunnable(this)).start();
            return;
        }
        dialog.dismiss();
        activity.submitting = true;
        activity.submitLabel.setTextColor(Config.textColorDimmed);
        activity.sendButton.setEnabled(false);
        // 显示loading信息
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.bringToFront();
        // 保存联系方式信息至本地
        new Thread(new SaveContactRunnable(this, contact)).start();
    }

    @Override
    public void onSecondChoice(String contact) {
        // The second choice leaves submitting, the submit label and the send button unchanged, and
        // only refreshes.
        dialog.dismiss();
        // 显示loading信息
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.bringToFront();
        new Thread(new RetryRunnable(this)).start();
    }
}
