/*
 * Wraps one TrackResult as a detector result named after its detector and stamped with the track's
 * timestamp, so the track passed in must not be null.
 */
package com.baidu.ar.slam.business.detector;

import com.baidu.ar.core.detector.DetectResult;

public class SlamDetectResult extends DetectResult {

    private TrackResult result;

    public SlamDetectResult(String detectorName, TrackResult result) {
        this.result = result;
        setDetectorName(detectorName);
        setTimestamp(result.getTimestamp());
    }

    public TrackResult getResult() {
        return result;
    }
}
