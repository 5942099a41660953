package com.baidu.eureka.page.play.pagervideo;

import com.baidu.eureka.page.user.reminder.ReminderDialog;
import com.baidu.eureka.videoclip.CaptureUtils;

/**
 * Reminder dialog buttons: the left button cancels the fragment's reminderDialog. The right button
 * starts a video recapture for the stored position, which is the pager index that showReminder
 * received.
 */
class ReminderDialogListener implements ReminderDialog.ReminderDialogCallback {
    final PlayingFragment fragment;
    final int position;

    ReminderDialogListener(PlayingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onLeftClick() {
        fragment.reminderDialog.cancel();
    }

    @Override
    public void onRightClick() {
        CaptureUtils.startVideoResetRecapture(fragment.getContext(), position);
    }
}
