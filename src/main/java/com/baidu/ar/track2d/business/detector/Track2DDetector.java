/*
 * Plugs the 2D tracker into the FrameDetector framework. It keeps the params from setInitParam,
 * passes them to the shared Track2DManager at setup, and forwards each NV21 frame to it. Results
 * and setup or release outcomes come back through a TrackCallback and reach mDetectorCallback
 * tagged with this detector's name. Without earlier params, setup only logs.
 */
package com.baidu.ar.track2d.business.detector;

import android.util.Log;

import com.baidu.ar.core.detector.FrameDetector;
import com.baidu.ar.core.detector.ResultModel;
import com.baidu.ar.glreader.PixelReadParams;
import com.baidu.ar.glreader.PixelReadResult;
import com.baidu.ar.glreader.PixelType;

public class Track2DDetector extends FrameDetector {

    private static final String TAG = "Track2DDetector";
    private Track2DParams mTrack2DParams;
    private Track2DManager mTrack2dManager;

    public Track2DDetector() {
        // Asks the reader for NV21 pixels, whose bytes detectFrame passes on unchanged.
        mReadParams = new PixelReadParams(PixelType.NV21);
    }

    @Override
    public void setInitParam(Object param) {
        // Null or any other type is ignored, which leaves earlier params in place.
        if (param != null && param instanceof Track2DParams) {
            mTrack2DParams = (Track2DParams) param;
            Log.d(TAG, "setInitParam mTrack2DParams.getModelPath() = " + mTrack2DParams.getModelPath());
        }
    }

    @Override
    protected void setupFrameDetector() {
        if (mTrack2DParams == null) {
            Log.e(TAG, "setupFrameDetector mTrack2DParams is NULLLL");
            return;
        }
        if (mTrack2dManager == null) {
            mTrack2dManager = Track2DManager.getInstance();
        }
        final TrackCallback callback = createCallback();
        mTrack2dManager.setup(mTrack2DParams, callback);
    }

    /**
     * These run on the manager's worker thread and drop everything while no detector callback is
     * set.
     */
    private TrackCallback createCallback() {
        return new TrackCallback() {
            @Override
            public void onResult(TrackResult result) {
                if (mDetectorCallback != null && result != null) {
                    Track2DResult track2DResult = new Track2DResult(getName(), result);
                    mDetectorCallback.onDetected(track2DResult);
                }
            }

            @Override
            public void onSetup(boolean result) {
                if (mDetectorCallback != null) {
                    mDetectorCallback.onSetup(new ResultModel(getName(), result));
                }
            }

            @Override
            public void onRelease(boolean result) {
                if (mDetectorCallback != null) {
                    mDetectorCallback.onRelease(new ResultModel(getName(), result));
                }
            }
        };
    }

    @Override
    protected void detectFrame(PixelReadResult data) {
        // array() gives the buffer's backing array, so no bytes are copied. Frames before setup or
        // after release are dropped.
        if (mTrack2dManager != null) {
            mTrack2dManager.track(new FrameData(data.getPixelData().array(), data.getTimestamp()));
        }
    }

    @Override
    protected void releaseFrameDetector() {
        if (mTrack2dManager != null) {
            mTrack2dManager.release();
            mTrack2dManager = null;
        }
        // Clearing the params means setInitParam must run again before the next setup.
        mTrack2DParams = null;
    }

    @Override
    public String getName() {
        return TAG;
    }


}
