/*
 * Tells a caller whether recording starts at once or after a count-down.
 */
package com.baidu.ugc.utils;

/**
 * Count-down before recording.
 */
public interface TaskCallback {
    void onNoDelay();

    void onCountDownStart();

    void onCountDownFinish();
}
