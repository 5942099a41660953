package com.baidu.ugc.utils;

/**
 * Events of the capture screen's music/preview player.
 */
public interface PlayerListener {
    void onPrepared();

    void onProgress();

    void onComplete();

    void onBeautifyClick();

    void onError();

    void onRelease();

    void setPaused(boolean paused);

    void onResume2();

    void onStop2();
}
