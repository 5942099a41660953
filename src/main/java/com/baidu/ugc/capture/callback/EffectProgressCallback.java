/*
 * Callback receiving a progress value as a float.
 */
package com.baidu.ugc.capture.callback;

public interface EffectProgressCallback {

    void onProgress(float progress);
}
