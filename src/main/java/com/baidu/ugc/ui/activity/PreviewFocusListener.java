/*
 * Turns tap and pinch gestures on the record preview into camera focus and zoom calls through
 * CameraManager, and tags some of them on the capture module.
 */
package com.baidu.ugc.ui.activity;

import android.view.MotionEvent;

import com.baidu.ugc.camera.CameraManager;
import com.baidu.ugc.ui.widget.RecordPreviewContainer;

class PreviewFocusListener implements RecordPreviewContainer.FocusListener {

    final UgcVideoCaptureActivity activity;

    PreviewFocusListener(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.FocusListener
    public void onSingleTapFocus(MotionEvent e, int x, int y, int width, int height) {
        if (this.activity.camera != null && (this.activity.camera.isPreviewing() || this.activity.camera.isRecording())) {
            CameraManager.getInstance().focusAt(x, y, width, height);
            if (this.activity.captureModule != null) {
                this.activity.captureModule.onRecordTag("single_focus");
            }
        }
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.FocusListener
    public void onZoomChanged(MotionEvent e, int zoom) {
        if (this.activity.camera != null && (this.activity.camera.isPreviewing() || this.activity.camera.isRecording())) {
            CameraManager.getInstance().setZoom(zoom);
        }
        if (this.activity.captureModule != null) {
            this.activity.captureModule.setDeleteSelected(false);
        }
    }

    @Override // com.baidu.ugc.ui.widget.RecordPreviewContainer.FocusListener
    public void onPictureZoom() {
        this.activity.captureModule.onRecordTag("picture_zoom");
    }
}
