/*
 * Turns a fling that moves more than 200 pixels downward into dismissing the dialog. A fling
 * slower than 100 px/s, or a long upward one, is consumed with no effect.
 */
package com.baidu.eureka.page.citiao.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingDismissListener extends GestureDetector.SimpleOnGestureListener {

    final EditDialog dialog;

    FlingDismissListener(EditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) < 100) {
            return true;
        }

        // Raw Y grows downward, so a positive difference means the finger moved down.
        if (e2.getRawY() - e1.getRawY() > 200) {
            dialog.dismiss();
            return true;
        } else if (e1.getRawY() - e2.getRawY() > 200) {
            return true;
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
