/*
 * Moves native tracking onto a background HandlerThread: setup starts the thread and posts init,
 * track posts frames, and release posts the teardown, all run in posting order. One shared
 * instance holds the callback, thread and handler. handleRelease clears them, and the instance
 * too, when it runs on the current thread. Only the newest waiting frame is kept.
 */
package com.baidu.ar.track2d.business.detector;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class Track2DManager {

    private static final String TAG = "c";
    /**
     * volatile so that the double-checked getInstance sees a fully built manager. clearInstance
     * resets it, so the next getInstance builds a new one.
     */
    private static volatile Track2DManager instance;
    private TrackCallback callback;
    private HandlerThread workerThread;
    private Handler handler;
    private NativeTracker nativeTracker;

    private class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // 1001: setup, 1002: track, 1003: release
            switch (msg.what) {
                case 1001:
                    handleSetup((Track2DParams) msg.obj);
                    break;
                case 1002:
                    handleTrack((FrameData) msg.obj);
                    break;
                case 1003:
                    handleRelease((TrackCallback) msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void handleSetup(Track2DParams track2DParams) {
        // The tracker is reused across setups; init replaces its buffers, state and latency
        // tracker.
        if (nativeTracker == null) {
            nativeTracker = new NativeTracker();
        }
        boolean result = nativeTracker.init(track2DParams);
        Log.d(TAG, "handleSetup result = " + result);
        if (callback != null) {
            callback.onSetup(result);
        }
    }

    private void handleTrack(FrameData frameData) {
        TrackResult result = null;
        if (nativeTracker != null) {
            result = nativeTracker.track(frameData);
        }
        // track returns null before init succeeds, so nothing is reported then.
        if (callback != null && result != null) {
            callback.onResult(result);
        }
    }

    private void initThread() {
        // getLooper waits until the new thread's looper exists, so the handler is ready before
        // setup posts to it.
        workerThread = new HandlerThread(TAG);
        workerThread.start();
        handler = new WorkerHandler(workerThread.getLooper());
    }

    private Track2DManager() {

    }

    public static Track2DManager getInstance() {
        if (instance == null) {
            synchronized (Track2DManager.class) {
                if (instance == null) {
                    instance = new Track2DManager();
                }
            }
        }
        return instance;
    }

    public void setup(Track2DParams params, TrackCallback callback) {
        if (params == null) {
            Log.e(TAG, "setup Track2DParams is NULLLL!!!");
            return;
        }
        // Each setup starts a new thread and replaces the handler, so the messages of this setup
        // go to the new thread.
        this.callback = callback;
        initThread();
        handler.sendMessage(handler.obtainMessage(1001, params));
    }

    public void track(FrameData data) {
        if (handler != null) {
            // Any frame still waiting is dropped, so a slow tracker only sees the newest one. If
            // frames A and B arrive during a track, posting B removes A.
            handler.removeMessages(1002);
            handler.sendMessage(handler.obtainMessage(1002, data));
        } else {
            Log.e(TAG, "track mTrack2DHandler is NULLLL!!!");
        }
    }

    public void release() {
        if (handler != null) {
            // Queued behind any pending frame, so that frame is tracked before the release runs.
            // It carries the callback it releases, since a later setup may replace the field
            // before it runs.
            handler.sendMessage(handler.obtainMessage(1003, callback));
        } else {
            Log.e(TAG, "track mTrack2DHandler is NULLLL!!!");
        }
    }

    private void handleRelease(TrackCallback releasedCallback) {
        boolean result = false;
        if (nativeTracker != null) {
            result = nativeTracker.release();
        }
        Log.d(TAG, "handleRelease result = " + result);
        if (releasedCallback != null) {
            releasedCallback.onRelease(result);
        }
        // Clearing the callback stops any later result from being delivered after onRelease,
        // unless a new setup has already replaced it.
        if (callback == releasedCallback) {
            callback = null;
        }
        // quit() discards messages still queued, including frames posted after the release. A
        // setup that came before this ran has its own thread, which is left running.
        Looper.myLooper().quit();
        // Only the thread that is still current clears the shared state. An older thread that
        // quits after a new setup leaves the new state alone.
        if (workerThread == Thread.currentThread()) {
            workerThread = null;
            handler = null;
            clearInstance();
        }
    }

    private static void clearInstance() {
        instance = null;
    }

}
