/*
 * Implements RecordController for the capture screen, mapping recorder events onto the host's
 * preview aspect ratio, capture module, effect tools, head bar and question view. backHandled is
 * cleared when recording starts; if it is set when recording finishes, the capture module's back
 * handling runs after finishSegment. A recorder error stops the camera and shows a
 * ShootErrorDialog whose buttons either leave with a result or open the permission settings.
 */
package com.baidu.ugc.ui.activity;

import android.view.View;

import com.baidu.ugc.R;
import com.baidu.ugc.record.RecordController;
import com.baidu.ugc.ui.module.ShootErrorDialog;

class RecordCallback implements RecordController {

    final UgcVideoCaptureActivity activity;

    RecordCallback(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // com.baidu.ugc.record.RecordController
    public void onSizeChanged(int width, int height) {
        if (width > 0 && height > 0) {
            this.activity.view.setAspectRatio(height * 1.0f / width, 1);
        }
    }

    @Override // com.baidu.ugc.record.RecordController
    public void onRecordStart() {
        this.activity.backHandled = false;
        this.activity.captureModule.startRecording();
        this.activity.questionView.hide();
    }

    @Override // com.baidu.ugc.record.RecordController
    public void onRecordResume() {
        this.activity.effectTools.setResuming(true);
    }

    @Override // com.baidu.ugc.record.RecordController
    public void onRecordResumed() {
        this.activity.effectTools.setResuming(false);
    }

    @Override // com.baidu.ugc.record.RecordController
    public void setPaused(boolean paused) {
    }

    @Override // com.baidu.ugc.record.RecordController
    public void setRecording(boolean recording) {
        this.activity.headBar.setSwitchCameraEnable(true);
        if (this.activity.captureModule != null) {
            this.activity.captureModule.setControlsEnabled(recording);
        }
    }

    @Override // com.baidu.ugc.record.RecordController
    public void onRecordError(int error, String message) {
        if (this.activity.camera != null) {
            this.activity.camera.stopCapture();
        }
        ShootErrorDialog shootErrorDialog = new ShootErrorDialog(this.activity.getActivity());
        shootErrorDialog.setTitleText(R.string.shoot_error_title).setMessage(R.string.shoot_error_message).setCancelButton(R.string.shoot_error_cancel_string, new ResultConfirmClickListener(this, shootErrorDialog)).setOkButton(R.string.shoot_error_ok_string, new NoPermissionClickListener(this));
        // Any exception thrown by show is caught and discarded.
        try {
            shootErrorDialog.show();
        } catch (Exception ex) {
        }
    }

    @Override // com.baidu.ugc.record.RecordController
    public void onRecordFinish() {
        this.activity.captureModule.finishSegment();
        this.activity.effectTools.setVisibility(View.VISIBLE);
        this.activity.headBar.setVisibility(View.VISIBLE);
        this.activity.questionView.show();
        if (this.activity.backHandled) {
            this.activity.backHandled = false;
            this.activity.captureModule.handleBackPress();
        }
    }
}
