/*
 * Holds per-frame data: a texture id, a timestamp, and a lazily created list of detector results
 * that callers append to and read back.
 */
package com.baidu.ar.core;

import com.baidu.ar.core.detector.DetectResult;

import java.util.ArrayList;

public class FrameInfo {
    /**
     * Starts at -1 until setTextureId is called.
     */
    private int mTextureId = -1;

    private long mTimestamp = 0;

    /**
     * Stays null until the first add, so getDetectorResults can return null.
     */
    private ArrayList<DetectResult> mDetectorResults;

    public void addDetectResult(DetectResult detectorResult){
        if(mDetectorResults == null){
            mDetectorResults = new ArrayList<DetectResult>();
        }
        mDetectorResults.add(detectorResult);
    }

    public void addDetectResults(ArrayList<DetectResult> detectorResults) {
        if(mDetectorResults == null){
            // Adopts the caller's list itself rather than copying, so later additions here also
            // change that list.
            mDetectorResults = detectorResults;
        }else{
            mDetectorResults.addAll(detectorResults);
        }
    }

    public ArrayList<DetectResult> getDetectorResults() {
        return mDetectorResults;
    }

    public int getTextureId() {
        return mTextureId;
    }

    public void setTextureId(int textureId) {
        this.mTextureId = textureId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }
}
