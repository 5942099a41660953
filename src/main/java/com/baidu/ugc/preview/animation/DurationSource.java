/*
 * Supplies the first item's offset in seconds and decides when a seek skips a frame.
 */
package com.baidu.ugc.preview.animation;

public interface DurationSource {

    float getFirstDuration();

    boolean shouldSkipFrame(int currentIndex, float currentIntervalProgressPercentage);
}
