/*
 * Holds one frame's tracking outcome as SlamTracker fills it: validity and tracking flags, the
 * frame timestamp, native quality, status and process time, the measured call time, IMU status and
 * the tracked model poses.
 */
package com.baidu.ar.slam.business.detector;

import com.baidu.ar.slam.TrackModel;

import java.util.ArrayList;

public class TrackResult {

    private boolean valid;
    private long timestamp;
    private float processTime;
    private int trackQuality;
    /**
     * Wall-clock milliseconds spent in the native track call.
     */
    private long costTime;
    private String status;
    /**
     * -1 when no IMU helper was available.
     */
    private int imuStatus;
    private boolean tracking;
    /**
     * The list fetched from the native client is stored as given.
     */
    private ArrayList<TrackModel> models;

    /**
     * SlamTracker sets the timestamp again after construction, to the same frame timestamp.
     */
    public TrackResult(long time) {
        timestamp = time;
    }

    public void setProcessTime(float processTime) {
        this.processTime = processTime;
    }

    public void setTrackQuality(int trackQuality) {
        this.trackQuality = trackQuality;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setModels(ArrayList<TrackModel> models) {
        this.models = models;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setImuStatus(int state) {
        this.imuStatus = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTracking(boolean isTracking) {
        this.tracking = isTracking;
    }

    public int getTrackQuality() {
        return trackQuality;
    }

    public String getStatus() {
        return status;
    }

    public float getProcessTime() {
        return processTime;
    }

    public ArrayList<TrackModel> getModels() {
        return models;
    }

    public int getImuStatus() {
        return imuStatus;
    }
}
