/*
 * Holds one callback per video path for reverse-playback preloading and answers it straight away
 * from the file system. registerCallback reports onError when the source video is missing and
 * onReady when its reverse file already exists. Otherwise it stores the callback and a per-path
 * task, and markLoaded sets that task to failed and calls the stored callback's onError. Both maps
 * are WeakHashMaps keyed by the path string, and registerCallback is synchronized on the instance.
 */
package com.baidu.ugc.editvideo.magicmusic.reverse;

import com.baidu.ugc.utils.FileUtils2;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 倒放预加载管理
 *
 */
public class PreloadCallbackManager {

    public static volatile PreloadCallbackManager instance;

    private ReversePlayer reversePlayer;

    private Map<String, CallbackTask> tasks;
    private Map<String, PreloadCallback> callbacks;

    public PreloadCallbackManager() {
        this.tasks = new WeakHashMap<String, CallbackTask>();
        this.callbacks = new WeakHashMap<String, PreloadCallback>();
    }

    /**
     * Double-checked lazy creation that locks on ReversePreloader.class, the same monitor
     * ReversePreloader.getInstance uses.
     */
    public static PreloadCallbackManager getInstance() {
        if (instance == null) {
            synchronized (ReversePreloader.class) {
                if (instance == null) {
                    instance = new PreloadCallbackManager();
                }
            }
        }
        return instance;
    }

    public ReversePlayer getReversePlayer() {
        return reversePlayer;
    }

    /**
     * A null callback is skipped in both early returns, and any exception, including one thrown by
     * a callback, ends in the empty catch.
     */
    public synchronized void registerCallback(String videoPath, PreloadCallback callback) {
        try {
            if (!FileUtils2.fileExists(videoPath)) {
                if (callback != null) {
                    callback.onError();
                }
                return;
            }
            String reversePath = ReversePlayer.getReversePath(videoPath);
            if (FileUtils2.fileExists(reversePath)) {
                if (callback != null) {
                    callback.onReady();
                }
                return;
            }
            this.callbacks.put(videoPath, callback);
            // An existing task still marked loading is left as it is; any other existing task, and
            // every new one, goes through markLoaded.
            if (this.tasks.containsKey(videoPath)) {
                CallbackTask task = this.tasks.get(videoPath);
                if (task.state != CallbackTask.STATE_LOADING) {
                    markLoaded(task);
                }
            } else {
                CallbackTask task = new CallbackTask();
                task.path = videoPath;
                this.tasks.put(videoPath, task);
                markLoaded(task);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Leaves the task in STATE_FAILED and calls onError on the callback registered for task.path,
     * if there is one.
     */
    private void markLoaded(CallbackTask task) {
        task.state = CallbackTask.STATE_LOADING;
        task.state = CallbackTask.STATE_FAILED;
        if (this.callbacks.get(task.path) != null) {
            this.callbacks.get(task.path).onError();
        }
    }

    class CallbackTask {

        public static final int STATE_LOADING = 1;
        public static final int STATE_LOADED = 2;
        public static final int STATE_FAILED = 3;

        public String path;
        public volatile int state;
    }
}
