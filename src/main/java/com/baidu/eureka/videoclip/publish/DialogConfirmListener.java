/*
 * Either button dismisses the leave-page prompt; the right button then calls the activity's
 * onBackClick with the view captured at construction, so the same back handling runs as for a
 * direct back tap.
 */
package com.baidu.eureka.videoclip.publish;

import android.view.View;

import com.baidu.eureka.dialog.CommonDialog;

/**
 * 退出当前页面，提示
 */
class DialogConfirmListener implements CommonDialog.ClickListener {
    final VideoPublishActivity activity;
    final CommonDialog dialog;
    final View view;

    DialogConfirmListener(VideoPublishActivity activity, CommonDialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        activity.onBackClick(view);
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
