/*
 * Handles the dialog's two buttons: the left one finishes the activity, and the right one leaves
 * the screen as it is.
 */
package com.baidu.eureka.videoclip;

import com.baidu.eureka.videoclip.widget.CommonDialog;

class TopBarCallback implements CommonDialog.ButtonClickListener {

    final VideoClipNewActivity activity;

    TopBarCallback(VideoClipNewActivity activity) { this.activity = activity; }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // do nothing
    }
}
