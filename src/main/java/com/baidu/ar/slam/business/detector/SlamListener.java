/*
 * Receives setup, per-frame tracking and release outcomes from SlamManager's worker thread.
 */
package com.baidu.ar.slam.business.detector;

public interface SlamListener {

    void onResult(TrackResult trackResult);

    void onSetup(boolean isSetupSuc);

    void onRelease(boolean isReleaseSuc);
}
