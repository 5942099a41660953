/*
 * Carries setup settings for the SLAM detector. Frame width and height feed the tracker's camera
 * configuration, the IMU callback supplies each frame's orientation matrix, and the box flag
 * selects the mode in which model poses are rewritten.
 */
package com.baidu.ar.slam.business.detector;

import com.baidu.ar.core.builders.DetectorBuilder;
import com.baidu.ar.core.builders.DetectorParams;

public class SlamParams extends DetectorParams {

    /**
     * When true, models are inserted at scale 1 and their tracked poses are rebuilt from the IMU
     * matrix.
     */
    private boolean fromBox;
    private SlamTracker.ImuCallback imuCallback;
    private int frameWidth, frameHeight;
    private int cacheSize = 5; // default cache 5 frame

    public SlamParams() {
        super(DetectorBuilder.Type.SLAM);
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public SlamTracker.ImuCallback getImuCallback() {
        return imuCallback;
    }

    public boolean isFromBox() {
        return fromBox;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setFromBox(boolean fromBox) {
        this.fromBox = fromBox;
    }

    public void setImuCallback(SlamTracker.ImuCallback imuCallback) {
        this.imuCallback = imuCallback;
    }

}
