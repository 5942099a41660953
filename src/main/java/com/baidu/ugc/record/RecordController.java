package com.baidu.ugc.record;

import com.baidu.ugc.videoencode.TextureMovieEncoder;

/**
 * Recording control that also receives TextureMovieEncoder events as its Listener.
 */
public interface RecordController extends TextureMovieEncoder.Listener {

    void startRecord();

    void stopRecord();

    void setPaused(boolean recording);

    @Deprecated
    void setRecording(boolean recording);

    void onSizeChanged(int videoWidth, int videoHeight);
}
