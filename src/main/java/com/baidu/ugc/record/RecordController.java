package com.baidu.ugc.record;

/**
 * Recording events the camera reports to the capture screen.
 */
public interface RecordController {

    void onRecordStart();

    void onRecordResume();

    void onRecordResumed();

    void onRecordError(int error, String message);

    void onRecordFinish();

    void setPaused(boolean recording);

    @Deprecated
    void setRecording(boolean recording);

    void onSizeChanged(int videoWidth, int videoHeight);
}
