/*
 * Connects the frame pipeline to the SLAM tracker. Each NV21 frame's bytes and timestamp go to the
 * shared SlamManager, and its worker thread reports back through a listener built here, which
 * wraps results for mDetectorCallback. Parameters must arrive through setInitParam before
 * setupFrameDetector, since setup returns early without them. Model insertion, removal, reset and
 * position queries pass straight to the manager; while no manager is held they do nothing, or
 * return sixteen zeros. Releasing queues the manager's release and clears both the manager
 * reference and the parameters, so another run needs new parameters.
 */
package com.baidu.ar.slam.business.detector;

import android.util.Log;

import com.baidu.ar.core.abilities.ISlam;
import com.baidu.ar.core.detector.FrameDetector;
import com.baidu.ar.core.detector.ResultModel;
import com.baidu.ar.frame.FrameSize;
import com.baidu.ar.glreader.PixelFrame;
import com.baidu.ar.glreader.PixelReadParams;
import com.baidu.ar.glreader.PixelType;

public class SlamDetector extends FrameDetector implements ISlam {

    private static final String TAG = SlamDetector.class.getSimpleName();
    private SlamManager manager;
    private SlamParams params;
    private FrameSize frameSize = new FrameSize(1280, 720);

    public SlamDetector() {
        // Frames are requested as NV21 pixels, the format whose bytes detectFrame hands to the
        // native tracker.
        mReadParams = new PixelReadParams(PixelType.NV21);
    }

    private SlamListener createCallback() {
        return new SlamListener() {

            @Override
            public void onResult(TrackResult trackResult) {
                // Null track results are dropped; each non-null one is wrapped with this
                // detector's name and its own timestamp.
                if (mDetectorCallback != null && trackResult != null) {
                    SlamDetectResult result = new SlamDetectResult(getName(), trackResult);
                    mDetectorCallback.onDetected(result);
                }
            }

            @Override
            public void onSetup(boolean setupSuc) {
                if (mDetectorCallback != null) {
                    mDetectorCallback.onSetup(new ResultModel(getName(), setupSuc));
                }
            }

            @Override
            public void onRelease(boolean releaseSuc) {
                if (mDetectorCallback != null) {
                    mDetectorCallback.onRelease(new ResultModel(getName(), releaseSuc));
                }
            }
        };
    }

    @Override
    public float[] calModelPosition(float fwdMinDis, float[] poseMat) {
        if (manager != null) {
            return manager.calModelPosition(fwdMinDis, poseMat);
        }
        return new float[16];
    }

    @Override
    protected void detectFrame(PixelFrame frame) {
        if (manager != null) {
            // The pixel buffer's backing array is passed as is, and the manager keeps only the
            // newest pending frame.
            manager.track(new FrameData(frame.getPixelData().array(), frame.getTimestamp()));
        }

    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void insertModel(String modelId, int imgWidth, int imgHeight, float[] pivots, float pivotDis) {
        if (manager != null) {
            manager.insertModel(modelId, imgWidth, imgHeight, pivots, pivotDis);
        }
    }

    @Override
    public void removeAllModel() {
        if (manager != null) {
            manager.removeAllModel();
        }
    }

    @Override
    public void removeModel(String modelID) {
        if (manager != null) {
            manager.removeModel(modelID);
        }
    }

    @Override
    public void resetModel() {
        if (manager != null) {
            manager.reset();
        }
    }

    @Override
    public void setInitParam(Object param) {
        if (param == null) {
            return;
        }
        // Any other parameter type is ignored, and earlier parameters stay in place.
        if (param instanceof SlamParams) {
            this.params = (SlamParams) param;
        }
    }

    @Override
    protected void releaseFrameDetector() {
        if (manager != null) {
            manager.release();
            manager = null;
        }
        params = null;
    }

    @Override
    public void setupFrameDetector() {
        if (params == null) {
            Log.e(TAG, "setupFrameDetector mSlamParams is NULLLL");
            return;
        }
        if (manager == null) {
            manager = SlamManager.getInstance();
        }
        // A fresh listener is made on each setup, and the manager keeps only the latest one.
        SlamListener callback = createCallback();
        manager.setup(params, callback);
    }

}
