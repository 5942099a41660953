/*
 * Bridges countdown callbacks to the owning RecordModule: the no-delay path and the end of a
 * countdown both call pauseRecording, and the countdown start notifies the owner's listener.
 */
package com.baidu.ugc.ui.module;

import com.baidu.ugc.utils.TaskCallback;

class RecordCallbackAdapter implements TaskCallback {
    final RecordModule owner;
    RecordCallbackAdapter(RecordModule module){
        owner = module;
    }

    @Override
    public void onNoDelay() {
        owner.pauseRecording();
    }

    @Override
    public void onCountDownFinish() {
        owner.pauseRecording();
    }

    @Override
    public void onCountDownStart() {
        if (owner.listener != null) {
            owner.listener.onRecordStart();
        }
    }
}
