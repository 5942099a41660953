/*
 * Turns a vertical fling on MessageDetailDialog into a dismiss; only a downward fling covering
 * more than 200 pixels of raw screen Y closes the dialog.
 */
package com.baidu.eureka.page.message;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 消息弹框下滑关闭手势 {@link MessageDetailDialog}
 */
class DialogFlingListener extends GestureDetector.SimpleOnGestureListener {
    final MessageDetailDialog dialog;

    DialogFlingListener(MessageDetailDialog detailDialog) {
        dialog = detailDialog;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings slower than 100 px/s vertically are consumed and ignored; an upward fling of more
        // than 200 px is also consumed with no action.
        if (Math.abs(velocityY) < 100) {
            return true;
        }
        if (e2.getRawY() - e1.getRawY() > 200) {
            dialog.dismiss();
            return  true;
        }
        if (e1.getRawY() - e2.getRawY() > 200) {
            return  true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
