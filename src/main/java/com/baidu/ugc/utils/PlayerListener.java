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

    void setPaused(boolean paused);

    void onResume2();

    void onStop2();
}
