/*
 * Estimates how many frames to cache while a detector runs, from the measured input frame rate and
 * detection time. setDetectStart records each frame's start time keyed by its timestamp and
 * samples input frame times, and setDetectEnd turns the matching start into an elapsed time. After
 * 30 samples each, the frame rate and average detection time give a cache size, which is reported
 * to the listener when it changes. Start and end calls do nothing until setupCacheSizeListener
 * supplies a listener, and a finished round clears the listener, so it must be set up again for
 * another measurement.
 */
package com.baidu.ar.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * describe policy of frame caching<br/>
 * eg. When the fps is too high, the buffer will be improved.
 */
class PolicyHelper {
    /**
     * default frame caches count, 1, as minimum
     */
    public static final int DEFAULT_FRAME_CACHE_COUNT = 1;

    /**
     * default delay used by caches.
     */
    public static final int DEFAULT_FRAME_CACHE_DELAY = 1;

    private static final String TAG = "PolicyHelper";

    /**
     * 保存算法帧率记录的大小
     */
    private static final int DETECT_TIME_CACHE_SIZE = 30;

    private int mFrameRate;

    private int mCacheSize = DEFAULT_FRAME_CACHE_COUNT;

    private boolean mOneMoreCache = false;

    private ArrayList<Long> mInputFrameTimes;

    private ArrayList<Long> mDetectTimeCaches;

    private HashMap<Long, Long> mDetectStartTimes;

    private PolicyHelper.CacheSizeListener mCacheSizeListener;

    public PolicyHelper() {
        mInputFrameTimes = new ArrayList<Long>();
        mDetectTimeCaches = new ArrayList<Long>();
        mDetectStartTimes = new HashMap<Long, Long>();
    }

    private void addDetectTime(long detectTime) {
        if (mDetectTimeCaches == null) {
            return;
        }

        mDetectTimeCaches.add(detectTime);
        if (mDetectTimeCaches.size() == DETECT_TIME_CACHE_SIZE) {
            long sum = 0;
            for (Long time : mDetectTimeCaches) {
                sum += time;
            }

            // Frames arriving during one average detection, plus one; e.g. 30 samples averaging 50
            // ms at 30 fps give 50*30/1000 + 1 = 2, and integer division floors both steps.
            int cacheSize = (int) (((sum / mDetectTimeCaches.size()) * mFrameRate) / 1000) + 1;
            if (mOneMoreCache) {
                cacheSize++;
            }

            if (mCacheSize != cacheSize) {
                Log.d(TAG, "addDetectTime onCacheSizeChange() cacheSize = " + cacheSize);
                // The listener hears the new size before mCacheSize is updated; it is non-null
                // here because setDetectEnd only calls in while a listener is set.
                mCacheSizeListener.onCacheSizeChange(cacheSize);
                mCacheSize = cacheSize;
            }

            mDetectStartTimes.clear();
            mDetectTimeCaches.clear();
            // Ends the round: later start and end calls are ignored until setupCacheSizeListener
            // runs again.
            mCacheSizeListener = null;
        }
    }

    private void onInputFrameUpdate() {
        if (mInputFrameTimes == null) {
            return;
        }

        mInputFrameTimes.add(System.currentTimeMillis());

        if (mInputFrameTimes.size() == DETECT_TIME_CACHE_SIZE) {
            // Frames per second over the sampled span: 29 intervals times 1000 divided by the
            // elapsed milliseconds; e.g. 29 intervals over 967 ms give 29000/967 = 29, stored as
            // 30.
            long sumTime =
                    (mInputFrameTimes.size() - 1) * 1000L
                            / (mInputFrameTimes.get(mInputFrameTimes.size() - 1) - mInputFrameTimes.get(0));
            mFrameRate = (int) sumTime + 1;

            mInputFrameTimes.clear();
        }
    }

    public void release() {
        if (mInputFrameTimes != null) {
            mInputFrameTimes.clear();
            mInputFrameTimes = null;
        }

        if (mDetectTimeCaches != null) {
            mDetectTimeCaches.clear();
            mDetectTimeCaches = null;
        }

        if (mDetectStartTimes != null) {
            mDetectStartTimes.clear();
            mDetectStartTimes = null;
        }

        if (mCacheSizeListener != null) {
            mCacheSizeListener = null;
        }
    }

    public void setDetectEnd(long timestamp) {
        if (mCacheSizeListener != null) {
            long currentTime;
            Long start;

            // Only a timestamp earlier passed to setDetectStart yields a duration, and remove
            // keeps the same start from being counted twice.
            if (mDetectStartTimes != null && (start = mDetectStartTimes.remove(timestamp)) != null) {
                currentTime = System.currentTimeMillis();
                currentTime -= start;
            } else {
                currentTime = 0;
            }

            // Zero durations, including those from unmatched timestamps, are not sampled.
            if (currentTime != 0) {
                addDetectTime(currentTime);
            }
        }
    }

    public void setDetectStart(long timestamp) {
        if (mDetectStartTimes == null || mCacheSizeListener == null) {
            return;
        }

        mDetectStartTimes.put(timestamp, System.currentTimeMillis());

        // The frame rate is sampled at detection start, so it counts frames sent for detection.
        onInputFrameUpdate();
    }

    public void setupCacheSizeListener(CacheSizeListener cacheSizeListener, boolean oneMoreCache) {
        mCacheSizeListener = cacheSizeListener;
        mOneMoreCache = oneMoreCache;
    }

    public interface CacheSizeListener {
        void onCacheSizeChange(int size);
    }
}
