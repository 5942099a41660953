/*
 * Makes sure a reversed copy of a video exists on disk, preloading it once per path and letting
 * later requests for the same path share the result. requestPreload returns early when the source
 * is missing or the reverse file already exists. Otherwise it reuses or creates a PreloadTask and
 * either waits on it or calls runPreload, which drives a ReversePlayer on the calling thread and
 * records the outcome in the task's state. The returned answer is whether the reverse file exists
 * afterwards, so success is judged from the disk and not from the task state.
 */
package com.baidu.ugc.editvideo.magicmusic.reverse;

import com.baidu.ugc.capture.callback.EffectStateCallback;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.FileUtils2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 倒放预加载管理
 *
 */
public class ReversePreloader {

    public static volatile ReversePreloader instance;

    private Map<String, PreloadTask> tasks;

    private ReversePreloader(){
        tasks = new WeakHashMap<String, PreloadTask>();
    }

    public static ReversePreloader getInstance() {
        if (instance == null) {
            synchronized (ReversePreloader.class) {
                if (instance == null) {
                    instance = new ReversePreloader();
                }
            }
        }
        return instance;
    }


    public synchronized boolean requestPreload(String videoPath,EffectStateCallback callback,boolean click) {
        // Only a weak reference reaches the player and the catch block, so an owner that has
        // already been collected gets no failure callback.
        final WeakReference<EffectStateCallback> callbackWeakReference = new WeakReference<EffectStateCallback>(callback);
        try {
            if (!FileUtils2.fileExists(videoPath)) {
                return false;
            }

            String reversePath = ReversePlayer.getReversePath(videoPath);
            if (FileUtils2.fileExists(reversePath)) {
                // 已经预加载过了
                return true;
            }
            // A task still loading is waited on through its monitor until runPreload's notifyAll;
            // a loaded or failed task is run again.
            if (this.tasks.containsKey(videoPath)) {
                PreloadTask task = this.tasks.get(videoPath);
                if (task.state == PreloadTask.STATE_LOADING) {
                    synchronized (task) {
                        if (task.state == PreloadTask.STATE_LOADING) {
                            try {
                                // wait releases only the task's monitor; this method's lock on the
                                // preloader stays held while it waits.
                                task.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    task.state = PreloadTask.STATE_LOADING;
                    runPreload(task, callbackWeakReference,click);
                }
            } else {
                PreloadTask task = new PreloadTask();
                task.path = videoPath;
                this.tasks.put(videoPath, task);
                runPreload(task, callbackWeakReference,click);
            }

            // Checked again after the work or the wait, because the task state is not what is
            // returned.
            return FileUtils2.fileExists(ReversePlayer.getReversePath(videoPath));
        } catch (Exception e) {
            ErrorLogger.log(e);
            EffectStateCallback effectStateCallback = callbackWeakReference.get();
            if (effectStateCallback != null) {
                // The message prefix differs for a reverse started by a click and for a preload,
                // and the exception message follows it.
                effectStateCallback.onFailure(new Exception((click ? "MediaCodec点击倒放失败" : "MediaCodec预倒放失败") + e.getMessage()));
            }
        }
        return false;
    }

    /**
     * Runs the preload on the calling thread while holding the task's monitor, so waiters stay
     * blocked until it returns.
     */
    private void runPreload(PreloadTask task,WeakReference<EffectStateCallback> effectStateCallbackWeakReference,boolean clickEffect) {
        synchronized (task) {
            task.state = PreloadTask.STATE_LOADING;
            try {
                ReversePlayer reversePlayer = new ReversePlayer();
                reversePlayer.setCallback(effectStateCallbackWeakReference);
                if (reversePlayer.preload(task.path, ReversePlayer.getReversePath(task.path),clickEffect)) {
                    task.state = PreloadTask.STATE_LOADED;
                } else {
                    task.state = PreloadTask.STATE_FAILED;
                }
            } finally {
                // Reached still loading only when preload throws: the task is then marked failed
                // instead of being left in the loading state, notifyAll wakes every waiter, and
                // the exception goes on to requestPreload's catch.
                if (task.state == PreloadTask.STATE_LOADING) {
                    task.state = PreloadTask.STATE_FAILED;
                }
                task.notifyAll();
            }
        }
    }

    class PreloadTask {

        public static final int STATE_LOADING = 1;
        public static final int STATE_LOADED = 2;
        public static final int STATE_FAILED = 3;

        public String path;
        public volatile int state;
    }
}
