/*
 * Dismisses the dialog on either button; only the right button also finishes the activity, so the
 * page closes only on confirmation.
 */
package com.baidu.eureka.videoclip.publish;

import com.baidu.eureka.dialog.CommonDialog;

/**
 * 视频发布返回
 */
class DialogFinishListener implements CommonDialog.ClickListener {
    final VideoPublishActivity activity;
    final CommonDialog dialog;

    DialogFinishListener(VideoPublishActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
