/*
 * Runs SLAM tracking on a background HandlerThread through one shared instance. setup starts the
 * thread and queues the tracker start, track queues frames, and release queues the tracker stop.
 * That stop also quits the thread and drops the shared instance, so the next getInstance builds a
 * new one. Setup, track and release run in arrival order on the worker thread, while model
 * insertion, removal, reset and position queries call the tracker directly on the caller's thread.
 * Results and setup or release outcomes go to the listener given to setup.
 */
package com.baidu.ar.slam.business.detector;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class SlamManager {

    private SlamListener listener;
    private static final String TAG = "c";
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile SlamManager instance;
    private HandlerThread thread;
    private Handler handler;
    private SlamTracker tracker;

    private SlamManager() {
    }

    public static SlamManager getInstance() {
        if (instance == null) {
            synchronized (SlamManager.class) {
                if (instance == null) {
                    instance = new SlamManager();
                }
            }
        }
        return instance;
    }

    /**
     * 删除模型
     *
     * @param modelID 模型标识
     */
    public void removeModel(String modelID) {
        if (tracker != null) {
            tracker.removeModel(modelID);
        }
    }

    /**
     * 插入模型
     *
     * @param modelID 模型标识
     * @param imgW    模型宽
     * @param imgH    模型高
     * @param pivots  锚点
     * @param scale   缩放比例
     */
    public void insertModel(String modelID, int imgW, int imgH, float[] pivots, float scale) {
        if (tracker != null) {
            tracker.insertModel(modelID, imgW, imgH, pivots, scale);
        }
    }

    public float[] calModelPosition(float fwdMinDis, float[] poseMat) {
        if (tracker != null) {
            return tracker.calModelPosition(fwdMinDis, poseMat);
        }
        return new float[16];
    }

    public void setup(SlamParams params, SlamListener callback) {
        if (params == null) {
            Log.e(TAG, "setup SlamParams is NULLLL!!!");
            return;
        }
        listener = callback;
        // Each setup starts a new worker thread and replaces handler before the start request is
        // queued on it.
        initThread();
        handler.sendMessage(handler.obtainMessage(1001, params));
    }

    public void track(FrameData data) {
        if (handler != null) {
            // Any frame still waiting is discarded first, so at most one frame is queued and a
            // slow tracker skips ahead to the newest.
            handler.removeMessages(1002);
            handler.sendMessage(handler.obtainMessage(1002, data));
        } else {
            Log.e(TAG, "track mSlamHandler is NULLLL!!!");
        }
    }

    public void release() {
        if (handler != null) {
            // Release is queued behind any pending setup or track, and then the thread quits
            // itself. It carries the listener it releases, since a later setup may replace the
            // field before it runs.
            handler.sendMessage(handler.obtainMessage(1003, listener));
        } else {
            Log.e(TAG, "track mSlamHandler is NULLLL!!!");
        }
    }

    public void removeAllModel() {
        if (tracker != null) {
            tracker.removeAllModel();
        }
    }

    public void reset() {
        if (tracker != null) {
            tracker.reset();
        }
    }

    private class SlamHandler extends Handler {

        public SlamHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // 1001 starts the tracker, 1002 tracks one frame and 1003 stops it; any other code is
            // ignored.
            switch (msg.what) {
                case 1001:
                    handleSetup((SlamParams) msg.obj);
                    break;
                case 1003:
                    handleRelease((SlamListener) msg.obj);
                    break;
                case 1002:
                    handleTrack((FrameData) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void handleSetup(SlamParams params) {
        // The tracker survives across setups within one instance and is created only when absent.
        if (tracker == null) {
            tracker = new SlamTracker();
        }
        boolean result = tracker.start(params);
        Log.d(TAG, "handleSetup result = " + result);
        if (listener != null) {
            listener.onSetup(result);
        }
    }

    private void handleTrack(FrameData data) {
        TrackResult result = null;
        if (tracker != null) {
            result = tracker.track(data);
        }
        // Frames that arrive before setup or after a failed start give a null result and no
        // callback.
        if (listener != null && result != null) {
            listener.onResult(result);
        }
    }

    private void initThread() {
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new SlamHandler(thread.getLooper());
    }

    private void handleRelease(SlamListener releasedListener) {
        boolean result = false;
        if (tracker != null) {
            result = tracker.stop();
        }
        Log.d(TAG, "handleRelease result = " + result);
        if (releasedListener != null) {
            releasedListener.onRelease(result);
        }
        // The listener is dropped after onRelease, so no further callbacks reach the detector,
        // unless a new setup has already replaced it.
        if (listener == releasedListener) {
            listener = null;
        }
        // Quitting the looper drops any messages queued after the release, such as late frames.
        Looper.myLooper().quit();
        // Shared state is cleared only if the stored thread is the one running, which is not the
        // case once a later setup has replaced it; clearInstance then lets getInstance build a
        // fresh manager.
        if (thread == Thread.currentThread()) {
            thread = null;
            handler = null;
            clearInstance();
        }
    }

    private static void clearInstance() {
        instance = null;
    }

}
