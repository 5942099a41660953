/*
 * Handles gestures on the record preview. Scrolling releases and then resumes the guide dialog's
 * filter panel, double tap switches cameras, and scrolls and single taps clear the capture
 * module's delete selection.
 */
package com.baidu.ugc.ui.activity;

import android.view.MotionEvent;

import com.baidu.ugc.ui.widget.RecordPreviewContainer;

class PreviewGestureHandler implements RecordPreviewContainer.GestureListener {

    final UgcVideoCaptureActivity activity;

    PreviewGestureHandler(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.GestureListener
    public void onScrollStart(MotionEvent e) {
        if (this.activity.guideDialog != null) {
            this.activity.guideDialog.releaseFilterPanel();
        }
        if (this.activity.captureModule != null) {
            this.activity.captureModule.setDeleteSelected(false);
        }
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.GestureListener
    public void onScrollEnd(MotionEvent e) {
        if (this.activity.guideDialog != null) {
            this.activity.guideDialog.resumeFilterPanel();
        }
        if (this.activity.captureModule != null) {
            this.activity.captureModule.setDeleteSelected(false);
        }
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.GestureListener
    public boolean onTouch(MotionEvent event) {
        if (this.activity.camera == null || this.activity.captureModule == null || !this.activity.captureModule.hasFollowVideo()) {
            return true;
        }
        return this.activity.camera.onTouchEvent(event);
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.GestureListener
    public void onDoubleTap(MotionEvent e, float rawX, float rawY) {
        if (this.activity.camera != null && !this.activity.camera.isRecording()) {
            this.activity.camera.switchCamera();
            if (this.activity.captureModule != null) {
                this.activity.captureModule.setDeleteSelected(false);
                this.activity.captureModule.onRecordTag("double_reverse_camera");
            }
        }
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.GestureListener
    public void onSingleTapUp(MotionEvent e) {
        if (this.activity.captureModule != null) {
            this.activity.captureModule.setDeleteSelected(false);
        }
    }
}
