/*
 * Handles the unsaved-changes dialog: the left button leaves without saving, and the right button
 * saves.
 */
package com.baidu.eureka.page.tag;

import com.baidu.eureka.dialog.CommonDialog;

/**
 * 对话框点击监听器
 */

class TagDialogListener implements CommonDialog.ClickListener {
    final TagActivity activity;

    TagDialogListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        activity.save();
    }
}
