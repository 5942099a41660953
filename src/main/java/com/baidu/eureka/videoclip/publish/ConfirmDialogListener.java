/*
 * Dismisses the dialog on either button; only the right button then calls the activity's publish,
 * so the left button cancels without uploading anything.
 */
package com.baidu.eureka.videoclip.publish;

import com.baidu.eureka.dialog.CommonDialog;

/**
 * 无wifi环境，提示
 */
class ConfirmDialogListener implements CommonDialog.ClickListener {
    final VideoPublishActivity activity;
    final CommonDialog dialog;

    ConfirmDialogListener(VideoPublishActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        activity.publish();
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
