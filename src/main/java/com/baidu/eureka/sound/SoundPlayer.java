/*
 * Plays short sounds through one lazily created SoundPool, reached only through static methods.
 * playRes caches sound ids per raw resource and playPath caches them per file path. On the first
 * request for a sound, the sound is loaded and playback starts when loading finishes; later
 * requests play the cached id at once. pause, resume and stop take stream ids and do nothing while
 * no instance exists. release unloads everything and drops the instance, so the next play call
 * builds a new one.
 */
package com.baidu.eureka.sound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.HashMap;

public final class SoundPlayer {

    public static final int MAX_STREAMS = 5;
    private static final String TAG = "SoundPlayerHelper";
    /**
     * Package-visible so the load listeners can reach the pool. It is null before the first play
     * call and after release.
     */
    static SoundPlayer instance;
    private static final boolean debug = false;
    private static final long JOIN_TIMEOUT_MS = 100;
    private HashMap<String, Integer> pathIds = new HashMap<>();
    SoundPool soundPool;
    private SparseIntArray resIds;

    private SoundPlayer() {
        soundPool = new SoundPool(MAX_STREAMS, 2, 0);
        resIds = new SparseIntArray();
    }

    public static void resumeSound(int streamId) {
        if (instance != null) {
            instance.soundPool.resume(streamId);
        }
    }

    public static void stopSound(int streamId) {
        if (instance != null) {
            instance.soundPool.stop(streamId);
        }
    }

    @SuppressLint("NewApi")
    public static void playRes(Context context, int resId) {
        if (context == null) {
            return;
        }
        if (instance == null) {
            instance = new SoundPlayer();
        }
        // SparseIntArray returns 0 for a missing key, so 0 marks a resource that has not been
        // loaded yet.
        int id = instance.resIds.get(resId);
        if (id == 0) {
            try {
                id = instance.soundPool.load(context, resId, 1);
                instance.resIds.put(resId, id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // The pool keeps a single load listener, so this call replaces any earlier
                    // one.
                    instance.soundPool.setOnLoadCompleteListener(new PlayOnLoadListener(id));
                } else {
                    try {
                        // Without a load callback, joining the current thread just waits
                        // JOIN_TIMEOUT_MS before trying to play.
                        Thread.currentThread().join(JOIN_TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    instance.soundPool.play(id, 1, 1, 5, 0, 1);
                }
            } catch (Exception e) {
                return;
            }
        } else {
            // Plays at full volume on both channels, priority 5, no loop, normal rate.
            instance.soundPool.play(id, 1, 1, 5, 0, 1);
        }
    }

    public static void release() {
        if (instance != null) {
            // Resource sounds are unloaded one by one before the whole pool is released.
            int size = instance.resIds.size();
            for (int i = 0; i < size; i++) {
                instance.soundPool.unload(instance.resIds.valueAt(i));
            }
            instance.soundPool.release();
            instance.soundPool = null;
            instance.resIds.clear();
            instance.resIds = null;
            instance.pathIds.clear();
            instance.pathIds = null;
            instance = null;
        }
    }

    // 首次加载时返回 0，加载完成后自动播放
    public static int playPath(String path) {
        // Returns -1 for an empty path and 0 while the first load is under way. Otherwise it
        // returns the cached sound id, not the stream id that play produces.
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        if (instance == null) {
            instance = new SoundPlayer();
        }
        int id = 0;
        if (instance.pathIds.containsKey(path)) {
            id = instance.pathIds.get(path);
        }
        if (id == 0) {
            try {
                int loadedId = instance.soundPool.load(path, 1);
                instance.pathIds.put(path, loadedId);
                instance.soundPool.setOnLoadCompleteListener(new PlayWhenLoadedListener(loadedId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            instance.soundPool.play(id, 1, 1, 5, 0, 1);
        }
        return id;
    }

    public static void pauseSound(int streamId) {
        if (instance != null) {
            instance.soundPool.pause(streamId);
        }
    }
}
