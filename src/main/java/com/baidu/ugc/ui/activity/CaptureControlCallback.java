/*
 * Relays RecordModule recording-state events to the host capture activity. It toggles the capture
 * UI and forwards the events to the effect tools and head bar when those exist.
 */
package com.baidu.ugc.ui.activity;

import com.baidu.ugc.ui.module.RecordModule;
import com.baidu.ugc.utils.CaptureDelay;

class CaptureControlCallback implements RecordModule.RecordStateListener {

    /**
     * Host activity. Its effectTools and headBar fields are read at event time, so a later
     * reassignment is seen.
     */
    final UgcVideoCaptureActivity activity;

    CaptureControlCallback(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // com.baidu.ugc.ui.module.RecordModule.RecordStateListener
    public void onRecordFinish() {
        this.activity.setCaptureUiVisible(true);
        if (this.activity.effectTools != null) {
            this.activity.effectTools.onRecordFinish();
            this.activity.effectTools.setRecordAudioStatus(false);
        }
        if (this.activity.headBar != null) {
            this.activity.headBar.onRecordFinish();
        }
    }

    @Override // com.baidu.ugc.ui.module.RecordModule.RecordStateListener
    public void onRecordStop() {
        if (this.activity.effectTools != null) {
            this.activity.effectTools.onRecordStop();
        }
        if (this.activity.headBar != null) {
            this.activity.headBar.onRecordStop();
        }
    }

    @Override // com.baidu.ugc.ui.module.RecordModule.RecordStateListener
    public void onCountdownStart() {
    }

    @Override // com.baidu.ugc.ui.module.RecordModule.RecordStateListener
    public void onCountdownCancel() {
        this.activity.setCaptureUiVisible(true);
    }

    @Override // com.baidu.ugc.ui.module.RecordModule.RecordStateListener
    public void onRecordStart() {
        this.activity.setCaptureUiVisible(false);
    }

    @Override // com.baidu.ugc.ui.module.RecordModule.RecordStateListener
    public void onRecordPause() {
        CaptureDelay.reset();
        if (this.activity.headBar != null) {
            this.activity.headBar.onRecordPause();
        }
    }

    @Override // com.baidu.ugc.ui.module.RecordModule.RecordStateListener
    public void onSegmentDeleted() {
        this.activity.effectTools.setRecordAudioStatus(true);
    }
}
