/*
 * Holds the current session id and its start time; reset() clears both back to their unset values.
 */
package com.baidu.eureka.library.ksplayer.model;

/**
 * Description: 播放会话信息
 */
public class PlaybackSession {
    /**
     * KS播放session id
     */
    public String sessionId;

    /**
     * KS播放session创建时间点
     */
    public long startTime;

    public void reset() {
        sessionId = null;
        startTime = 0;
    }
}
