/*
 * Callback told which item a seek landed on and its time in milliseconds.
 */
package com.baidu.ugc.preview.animation;

public interface FrameSeekListener {

    void onFrameSeek(int frame, long timeInMs);
}
