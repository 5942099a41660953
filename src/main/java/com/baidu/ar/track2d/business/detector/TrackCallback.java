/*
 * Called on the manager's worker thread with each frame result and each setup or release outcome.
 */
package com.baidu.ar.track2d.business.detector;

public interface TrackCallback {
    void onResult(TrackResult result);

    void onSetup(boolean result);

    void onRelease(boolean result);
}
