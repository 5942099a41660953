package com.baidu.ugc.utils;

/**
 * Events of the capture screen's music/preview player.
 */
public interface PlayerListener {
    void onPrepared();

    void onProgress();

    void onQuestionClick();

    void onBeautifyClick();

    void onSpeedClick();

    void onRelease();

    void setAudioEnabled(boolean enabled);

    void onResume2();

    void onStop2();
}
