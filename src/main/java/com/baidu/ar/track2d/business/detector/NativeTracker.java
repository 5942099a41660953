/*
 * Drives the native 2D tracker. init sets it up from the frame size, estimated camera intrinsics
 * and model path, and track runs one frame and wraps the pose with detection edges, normalized
 * distance and timing. release tears it down. track returns null until init succeeds and again
 * after release.
 */
package com.baidu.ar.track2d.business.detector;

import android.util.Log;

import com.baidu.ar.perf.latency.LatencyTracker;
import com.baidu.ar.track2d.AR2DJniClient;
import com.baidu.ar.track2d.business.StateTransition;

public class NativeTracker {

    private static final String TAG = "b";
    private Track2DParams mTrack2DParams;
    private LatencyTracker mLatencyTracker;
    private StateTransition mStateTransition;
    boolean mInited = false;
    private long mFrameIndex = 0;
    /**
     * One twelve-float pose buffer per cache slot, handed out in turn by track; it exists only
     * after a successful init.
     */
    private float[][] mTrackBuffer;

    /**
     * Scales the distance so the target's diagonal counts as 500. A 300 by 400 target has a
     * diagonal of 500, so 2.0 stays 2.0, while 600 by 800 turns it into 1.0. NaN passes through.
     */
    private float normalizeDistance(int targetWidth, int targetHeight, float distance) {
        if (Float.isNaN(distance)) {
            return distance;
        }
        return (distance) * 500f / (float) Math
                .sqrt(targetWidth * targetWidth + targetHeight * targetHeight);
    }

    /**
     * Uses the length of the vector in pose slots 9 to 11, normalized by the last known target
     * size, or NaN when nothing was detected.
     */
    private float computeDistance(boolean detected, float[] pose) {
        if (detected && pose != null) {
            float distance = (float) Math
                    .sqrt(pose[9] * pose[9] + pose[10] * pose[10] + pose[11] * pose[11]);
            return normalizeDistance(mTrack2DParams.getTargetWidth(),
                    mTrack2DParams.getTargetHeight(), distance);
        }
        return Float.NaN;
    }

    /**
     * A row-major 3x3 matrix whose focal length is 600 scaled by width over 640 on both axes, with
     * the principal point at the centre: 1280 by 720 gives 1200, 1200, 640, 360.
     */
    private float[] buildIntrinsics(int frameWidth, int frameHeight) {
        return new float[]{600f * frameWidth / 640f, 0, 0.5f * frameWidth, 0, 600f * frameWidth
                / 640f, 0.5f * frameHeight, 0, 0, 1};
    }

    public NativeTracker() {

    }

    public TrackResult track(FrameData data) {
        if (data == null || !mInited) {
            return null;
        }
        // Frames cycle through the slots: with cacheSize 3, frames 0, 1, 2 and 3 use slots 0, 1, 2
        // and 0, so a returned pose is overwritten three frames later.
        int index = (int) (mFrameIndex % mTrack2DParams.getCacheSize());
        float[] trackResut = mTrackBuffer[index];
        mFrameIndex++;
        long begin = System.currentTimeMillis();
        int resultCode = AR2DJniClient.arTracking(data.getData(), trackResut);
        long end = System.currentTimeMillis();
        // result code 1 means a pose was found
        boolean detected = resultCode == 1;

        //获得图片宽高
        int[] imageSize = new int[2];
        // The size is read each frame before the distance is computed; on failure the previous
        // size stays.
        boolean gotSize = AR2DJniClient.arGetMarkerSize(imageSize);
        if (!gotSize) {
            Log.i("bdar", "arGetMarkerSize--fail");
        } else {
            int width = imageSize[0];
            int height = imageSize[1];
            mTrack2DParams.setTargetWidth(width);
            mTrack2DParams.setTargetHeight(height);
        }

        float distance = computeDistance(detected, trackResut);
        TrackResult result = new TrackResult();
        result.setValid(resultCode == 1);
        result.setPose(trackResut);
        result.setDetected(detected);
        // update must run before the edge checks, because they read the states it just advanced.
        result.setTracking(mStateTransition.update(detected));
        result.setJustStarted(mStateTransition.hasJustStarted());
        result.setJustStopped(mStateTransition.hasJustStopped());
        result.setDistance(distance);
        result.setElapsedMs(end - begin);
        result.setTimestamp(data.getTimestamp());
        result.setLatency(mLatencyTracker != null ? mLatencyTracker.record((int) (end - begin)) : -1);
        return result;
    }

    public boolean release() {
        boolean result = false;
        if (mInited) {
            int resultCode = AR2DJniClient.arRelease();
            Log.d(TAG, "release resultCode = " + resultCode);
            mInited = false;
            result = resultCode == 1;
        }
        mTrack2DParams = null;
        mTrackBuffer = null;
        mFrameIndex = 0;
        if (mLatencyTracker != null) {
            mLatencyTracker.reset();
        }
        return result;
    }

    public boolean init(Track2DParams params) {
        if (params == null) {
            return false;
        }
        mLatencyTracker = new LatencyTracker();
        mTrack2DParams = params;
        float[] intrinsics = buildIntrinsics(params.getFrameWidth(), params.getFrameHeight());
        int resultCode = AR2DJniClient
                .arInit(params.getFrameWidth(), params.getFrameHeight(), intrinsics,
                        params.getModelPath());
        Log.d(TAG, "init resultCode = " + resultCode);
        // On failure the native side is released right away and no buffers are made, so track
        // keeps returning null.
        mInited = resultCode == 1;
        if (mInited) {
            mTrackBuffer = new float[params.getCacheSize()][12];
        } else {
            AR2DJniClient.arRelease();
        }
        // A fresh state per init means the start and stop edges restart from no detection.
        mStateTransition = new StateTransition();
        return mInited;
    }
}
