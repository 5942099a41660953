/*
 * Waits for the preview view's layout pass and stores its pixel size on the activity. It then
 * loads the frame at the activity's current percent.
 */
package com.baidu.eureka.videoclip.cover;

import android.view.ViewTreeObserver;

class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SelectCoverActivity activity;

    ActivityLayoutListener(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 注意：这个方法可能会被调用多次
        // 执行一次后，remove这个listener，防止其他的操作会多次触发这个listener的onGlobalLayout方法
        activity.previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 这里可以得到控件的宽高
        activity.previewWidth = activity.previewView.getWidth();
        activity.previewHeight = activity.previewView.getHeight();

        // load current frame bitmap
        activity.loadFrameBitmap(activity.currentPercent);
    }

}
