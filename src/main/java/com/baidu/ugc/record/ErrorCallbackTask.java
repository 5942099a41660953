/*
 * Carries an error code and message to the recorder's listener when run, so the callback can be
 * posted to another thread; nothing happens without a listener.
 */
package com.baidu.ugc.record;

class ErrorCallbackTask implements Runnable {

    final PreviewRecorder recorder;
    final int errorCode;
    final String errorMessage;

    ErrorCallbackTask(PreviewRecorder recorder, int errorCode, String errorMessage) {
        this.recorder = recorder;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (recorder.listener != null) {
            recorder.listener.onError(errorCode, errorMessage);
        }
    }
}
