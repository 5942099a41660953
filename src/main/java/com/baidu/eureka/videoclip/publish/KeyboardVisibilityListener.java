/*
 * Tracks the soft keyboard through the activity's isSaving flag. A layout with the keyboard shown
 * sets the flag, and the first layout after it hides clears it, unregisters this listener and
 * calls hideKeyboard, so each registration acts once.
 */
package com.baidu.eureka.videoclip.publish;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘显示
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoPublishActivity activity;
    final View view;

    KeyboardVisibilityListener(VideoPublishActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.isKeyboardShown(view)) {
            activity.isSaving = true;
        } else {
            if (activity.isSaving) {
                activity.isSaving = false;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.hideKeyboard();
            }
        }
    }
}
