/*
 * Forwards the progress bar's callbacks to its RecordModule: each progress update refreshes the
 * buttons, and finishing saves the recording.
 */
package com.baidu.ugc.ui.module;

import com.baidu.ugc.ui.widget.RecordProgressBar;

class ProgressListenerAdapter implements RecordProgressBar.ProgressCallback {
    final RecordModule owner;
    ProgressListenerAdapter(RecordModule module){
        owner = module;
    }

    @Override
    public void onProgress(float current) {
        owner.updateButtons();
    }

    @Override
    public void onFinish() {
        owner.saveRecording();
    }

}
