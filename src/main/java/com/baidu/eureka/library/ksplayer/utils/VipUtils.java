/*
 * Reads VIP-related values from a PlaybackInfo's audio stream fields and builds the click actions
 * for a VIP prompt. Each getter first requires isVipEnabled, meaning a valid PlaybackInfo with
 * downloaded set. It then reads one audio field: codecName as the title, width as the status, or
 * streamUrl as the tip. createRunnables turns an action code into up to two Runnables that call a
 * PlayerEventListener and report a click statistic carrying the current status.
 */
package com.baidu.eureka.library.ksplayer.utils;

import android.text.TextUtils;

import com.baidu.eureka.library.ksplayer.api.PlayerEventListener;
import com.baidu.eureka.library.ksplayer.statistics.PlayerStatistics;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.model.StreamInfo;
import com.baidu.eureka.library.videoview.PlayerLog;

/**
 * VIP工具类
 */
public class VipUtils {

    /**
     * Action codes for createRunnables; ACTION_NONE, ACTION_OTHER and unknown codes produce no
     * actions.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_RECHARGE_AND_LOGIN = 1;
    public static final int ACTION_RECHARGE = 2;
    public static final int ACTION_OTHER = 3;
    public static final int ACTION_RECHARGE_ALT = 4;
    public static final int ACTION_LOGIN = 5;
    public static final int ACTION_SEARCH = 6;
    public static final int ACTION_SEARCH_ALT = 7;

    /**
     * 获取VIP标题
     *
     * @param playbackInfo 播放信息
     * @return VIP标题
     */
    public static String getVipTitle(PlaybackInfo playbackInfo) {
        if (isVipEnabled(playbackInfo)) {
            StreamInfo audioStream = playbackInfo.audio;
            // An empty or missing codecName gives null rather than an empty string.
            if (audioStream != null && !TextUtils.isEmpty(audioStream.codecName)) {
                return playbackInfo.audio.codecName;
            }
        }

        return null;
    }

    /**
     * 获取VIP状态
     *
     * @param playbackInfo 播放信息
     * @return VIP状态
     */
    public static int getVipStatus(PlaybackInfo playbackInfo) {
        if (isVipEnabled(playbackInfo)) {
            StreamInfo audioStream = playbackInfo.audio;
            if (audioStream != null) {
                // The status is the audio stream's width field; the result is 0 when VIP is not
                // enabled or there is no audio stream.
                return audioStream.width;
            }
        }
        return 0;
    }

    /**
     * 获取VIP提示语
     *
     * @param playbackInfo 播放信息
     * @return 提示语
     */
    public static String getVipTip(PlaybackInfo playbackInfo) {
        if (isVipEnabled(playbackInfo)) {
            StreamInfo audioStream = playbackInfo.audio;
            // As with the title, an empty streamUrl is returned as null.
            if (audioStream != null && !TextUtils.isEmpty(audioStream.streamUrl)) {
                return playbackInfo.audio.streamUrl;
            }
        }

        return null;
    }

    /**
     * VIP资源是否有效
     *
     * @param playbackInfo 播放信息
     * @return 是否有效
     */
    public static boolean isVipActive(PlaybackInfo playbackInfo) {
        // Active only when the status equals 3; any other status, including the 0 returned for
        // disabled or incomplete info, counts as inactive.
        return getVipStatus(playbackInfo) == 3;
    }

    /**
     * 是否是VIP视频
     *
     * @param playbackInfo 播放信息
     * @return 是否是VIP视频
     */
    public static boolean isVipEnabled(PlaybackInfo playbackInfo) {
        return !PlaybackInfo.isInvalid(playbackInfo) && playbackInfo.downloaded;
    }

    /**
     * 统计VIP相关行为
     *
     * @param playbackInfo 播放信息
     * @param clickcode    行为代码
     */
    private static void reportVipEvent(PlaybackInfo playbackInfo, String clickcode) {
        if (!PlaybackInfo.isInvalid(playbackInfo) && playbackInfo.audio != null) {
            // Sends the status from audio.width as the vip_status parameter; nothing is reported
            // for invalid info or a missing audio stream.
            PlayerStatistics.reportClick(playbackInfo, clickcode, "vip_status", String.valueOf(playbackInfo.audio.width));
        }
    }

    public static Runnable[] createRunnables(int vipAct, PlaybackInfo playbackInfo, PlayerEventListener eventListener) {
        // Always two slots, and unused slots stay null. For ACTION_RECHARGE_AND_LOGIN, slot 0 is
        // recharge and slot 1 is login; unknown codes leave both slots null.
        Runnable[] actionArray = new Runnable[2];
        switch (vipAct) {
            case ACTION_RECHARGE_AND_LOGIN:
                actionArray[0] = createRechargeRunnable(eventListener, playbackInfo);
                actionArray[1] = createLoginRunnable(eventListener, playbackInfo);
                break;
            case ACTION_RECHARGE:
            case ACTION_RECHARGE_ALT:
                actionArray[0] = createRechargeRunnable(eventListener, playbackInfo);
                actionArray[1] = null;
                break;
            case ACTION_LOGIN:
                actionArray[0] = createLoginRunnable(eventListener, playbackInfo);
                actionArray[1] = null;
                break;
            case ACTION_SEARCH:
            case ACTION_SEARCH_ALT:
                actionArray[0] = createSearchRunnable(eventListener);
                actionArray[1] = null;
                break;
            default:
                break;
        }

        return actionArray;
    }

    private static Runnable createLoginRunnable(PlayerEventListener eventListener, PlaybackInfo playbackInfo) {
        // The Runnable captures the listener and info references at creation and uses them
        // whenever it is run.
        return () -> {
            PlayerLog.logKsPlayer("loginRunnable...");
            if (eventListener != null) {
                // The login action calls onVideoEnd and then reports player_vip_login; with a null
                // listener neither happens.
                eventListener.onVideoEnd(playbackInfo);
                reportVipEvent(playbackInfo, "player_vip_login");
            }
        };
    }

    private static Runnable createSearchRunnable(PlayerEventListener eventListener) {
        return () -> {
            PlayerLog.logKsPlayer("searchRunnable...");
            if (eventListener != null) {
                // The search action only calls onPrepared and reports no statistic.
                eventListener.onPrepared();
            }
        };
    }

    private static Runnable createRechargeRunnable(PlayerEventListener eventListener, PlaybackInfo playbackInfo) {
        return () -> {
            PlayerLog.logKsPlayer("rechargeRunnable...");
            if (eventListener != null) {
                // The recharge action calls onVideoStart and then reports player_vip_recharge;
                // with a null listener neither happens.
                eventListener.onVideoStart(playbackInfo);
                reportVipEvent(playbackInfo, "player_vip_recharge");
            }
        };
    }
}
