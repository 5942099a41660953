/*
 * Presents a TrackResult as a framework DetectResult, copying its timestamp and naming the
 * detector. A null result fails on the timestamp read.
 */
package com.baidu.ar.track2d.business.detector;

import com.baidu.ar.core.detector.DetectResult;

public class Track2DResult extends DetectResult {
    private TrackResult result;

    public Track2DResult(String detectorName, TrackResult result) {
        this.result = result;
        setDetectorName(detectorName);
        setTimestamp(result.getTimestamp());
    }

    public TrackResult getResult() {
        return result;
    }
}
