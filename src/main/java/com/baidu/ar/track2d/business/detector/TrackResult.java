/*
 * Per-frame outcome filled in by NativeTracker.track and read through the detector result.
 */
package com.baidu.ar.track2d.business.detector;

public class TrackResult {

    private boolean valid;
    private boolean detected;
    /**
     * True from the first detection onward, including later frames where the target is missed.
     */
    private boolean tracking;
    /**
     * Points at a NativeTracker ring slot, so these twelve values change when that slot is reused
     * cacheSize frames later.
     */
    private float[] pose;
    /**
     * NaN when nothing was detected; otherwise the pose offset length scaled so the target's
     * diagonal counts as 500.
     */
    private float distance;
    private long elapsedMs;
    private long timestamp;
    /**
     * What LatencyTracker.record returns for this frame's native call time, or -1 without a
     * tracker.
     */
    private int latency;
    /**
     * True on the first detected frame and on each detection right after a missed frame.
     */
    private boolean justStarted;
    /**
     * True on a missed frame right after a detected one.
     */
    private boolean justStopped;

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public void setElapsedMs(long elapsedMs) {
        this.elapsedMs = elapsedMs;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void setPose(float[] pose) {
        this.pose = pose;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setJustStarted(boolean justStarted) {
        this.justStarted = justStarted;
    }

    public boolean isJustStarted() {
        return justStarted;
    }

    public void setJustStopped(boolean justStopped) {
        this.justStopped = justStopped;
    }

    public boolean isJustStopped() {
        return justStopped;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public float[] getPose() {
        return pose;
    }

    public void setDetected(boolean detected) {
        this.detected = detected;
    }

    public boolean isDetected() {
        return detected;
    }

    public float getDistance() {
        return distance;
    }

    public long getElapsedMs() {
        return elapsedMs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLatency() {
        return latency;
    }
}
