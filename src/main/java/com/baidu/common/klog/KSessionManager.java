/*
 * Keeps one shared session state: an id, a sequence number and a start time. A new session begins
 * on the first id request, or on resume after a pause longer than the timeout. Each new session
 * logs a start event, and a shutdown event for the previous id if there was one.
 */
package com.baidu.common.klog;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * 用于管理SESSION SEQ & SESSION ID & SESSION TIMEOUT & TIMESTAMP
 */
public class KSessionManager {

    private static KSessionManager mInstance = null;
    private int  mSessionSeq;
    private long mStartTime;
    private long mPauseTime;
    private long mSessionTimeout;
    private String mSessionId;
    private boolean mSessionIdIsGen;

    public KSessionManager() {
        mStartTime = System.currentTimeMillis();
        mPauseTime = 0;
        // Seconds; onResume multiplies it by 1000 before comparing.
        mSessionTimeout = 60L; // 单位：秒
        mSessionIdIsGen = false;
    }

    public static KSessionManager getInstance() {
        if (mInstance == null) {
            synchronized (KSessionManager.class) {
                if (mInstance == null) {
                    mInstance = new KSessionManager();
                }
            }
        }

        return mInstance;
    }

    private void nextSession() {
        // 上报SHUTDOWN的STAT事件
        if (!TextUtils.isEmpty(mSessionId)) {
            // Skipped for the very first session, when no id exists yet.
            KLog.s("shutdown", "session");
        }

        long now = System.currentTimeMillis();

        // Incremented before use, so the first session reports seq 1.
        mSessionSeq++;

        String prefix = Long.toString(now, 36);
        // The random part is below 36^4 = 1679616; e.g. 0.5 gives 839808, which is "i000" in base
        // 36. Shorter values give fewer characters, so the id length varies.
        String suffix = Long.toString(
                (long)(Long.valueOf("10000", 36) * Math.random()), 36);
        mSessionId = prefix + suffix;
        mStartTime = now;
        mPauseTime = mStartTime;
        mSessionIdIsGen = true;

        // 上报SESSION START事件
        KLog.s("start", "session");
    }

    public String getSessionId() {

        // The id is generated lazily, on the first call.
        if (!mSessionIdIsGen) {
            nextSession();
        }

        return mSessionId;
    }

    public String getSessionSeq() {

        return String.valueOf(mSessionSeq);
    }

    public String getSessionTimeStamp() {

        // Milliseconds since the session start, in base 36; e.g. 1000 ms gives "rs".
        long delt = System.currentTimeMillis() - mStartTime;
        String time =  Long.toString(delt, 36);

        return time;
    }

    public void onPause() {

        // elapsedRealtime 不受系统时间调整影响
        mPauseTime = SystemClock.elapsedRealtime();
    }

    public void onResume() {

        long now = SystemClock.elapsedRealtime();
        long delt = now - mPauseTime;
        // E.g. with the default of 60, a new session starts only after more than 60000 ms.
        if (delt > (mSessionTimeout * 1000)) {
            nextSession();
        }
    }

    public void setSessionTimeout(long timeout) {

        mSessionTimeout = timeout;
    }
}
