/*
 * Builds string parameter maps from a PlaybackInfo and sends them as named events through
 * Statistics: start duration, play, error, clicks, play duration and progress checkpoints. Every
 * report starts from buildParams and is dropped when the info is invalid or no field made it into
 * the map. Progress reporting keeps static checkpoint state shared by all callers in the process,
 * so resetProgressCheckpoints has to run for each new video before reportProgress.
 */
package com.baidu.eureka.library.ksplayer.statistics;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.statistics.Statistics;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PlayerStatistics {

    public static void reportStartDuration(PlaybackInfo playbackInfo, long duration) {
        // Passes 0 for play count and session, so neither key is added.
        HashMap map = PlayerStatistics.buildParams(playbackInfo, 0, 0);
        if (map != null && !map.isEmpty()) {
            map.put("duration", String.valueOf(duration));
            Statistics.onState("player_start_duration", map);
        }
    }

    public static void reportVideoPlay(PlaybackInfo playbackInfo, int playTimes, int playerSession, boolean isAutoPlay) {
        HashMap params = PlayerStatistics.buildParams(playbackInfo, playTimes, playerSession);
        if (params != null && !params.isEmpty()) {
            params.put("is_autoplay", isAutoPlay ? "1" : "0");
            Statistics.onClick("video_play", params);
        }
    }

    public static void reportVideoError(PlaybackInfo playbackInfo, int playTimes, int playerSession, String errorCode) {
        HashMap map = PlayerStatistics.buildParams(playbackInfo, playTimes, playerSession);
        if (map != null && !map.isEmpty()) {
            map.put("ept_reason", errorCode);
            Statistics.onEpt("video_error", map);
        }
    }

    public static void reportClick(PlaybackInfo playbackInfo, String event, String click_part, String fullscreen) {
        HashMap map = PlayerStatistics.buildParams(playbackInfo, 0, 0);
        if (map != null && !map.isEmpty()) {
            // click_part is used as the key and fullscreen as its value.
            map.put(click_part, fullscreen);
            Statistics.onClick(event, map);
        }
    }

    public static void reportClickWithExtras(PlaybackInfo playbackInfo, String event, ArrayMap<String, String> extras) {
        HashMap params = PlayerStatistics.buildParams(playbackInfo, 0, 0);
        if (params != null && !params.isEmpty()) {
            if (extras != null && !extras.isEmpty()) {
                // Extras are copied after the base parameters, so an extra with the same key
                // replaces the base value.
                for (int i = 0; i < extras.size(); i++) {
                    String key = extras.keyAt(i);
                    String value = extras.valueAt(i);
                    params.put(key, value);
                }
            }
            Statistics.onClick(event, params);
        }
    }

    public static void reportPlayDuration(PlaybackInfo playbackInfo, int playTimes, int playerSession, long playDuration, boolean isCompleted) {
        HashMap map = PlayerStatistics.buildParams(playbackInfo, playTimes, playerSession);
        if (map != null && !map.isEmpty()) {
            map.put("play_duration", String.valueOf(playDuration));

            // Reads playbackInfo.duration directly; for invalid info buildParams has already
            // returned null, so the report stops before reaching this line.
            map.put("video_duration", String.valueOf(playbackInfo.duration));
            map.put("is_completed", isCompleted ? "1" : "0");
            Statistics.onState("video_play_duration", map);
        }
    }

    private final static int    PERCENT_STEP        = 10;
    /**
     * Checkpoint state is static, so every player in the process reads and advances the same
     * values.
     */
    private static       boolean isShortVideo       = true;    // 按百分比检查播放进度
    private static       int     percentCheckpoint   = 10;       // 播放长度检查点: 10%
    private static       int     minuteCheckpoint    = 1;        // 播放时间检查点: 1分钟
    private final static int     MINUTE              = 1000 * 60 * 1;    // 1分钟

    public static void resetProgressCheckpoints(long videoDuration) {
        // A video counts as short when a tenth of it is at most one minute, that is, up to ten
        // minutes long: 8 minutes is tracked by percent, 20 minutes by whole minutes.
        isShortVideo        = (videoDuration / 10) <= MINUTE;
        minuteCheckpoint    = 1;
        percentCheckpoint   = PERCENT_STEP;
    }

    public static void reportProgress(PlaybackInfo playbackInfo, int playTimes, int playerSession, long currentPosision, long totalDuration) {
        if (isShortVideo) {
            // Truncates to a multiple of 10: 37 s of 100 s gives 3.7, then 3, then 30.
            int  percent = (int) (ratio(currentPosision, totalDuration) * 10) * 10;
            if (percent >= percentCheckpoint) {
                // A jump of more than one step moves the checkpoint up to the current percent,
                // while a jump of exactly one step reports the lagging checkpoint first. From
                // checkpoint 10 at 30 percent, 30 is reported and the next checkpoint is 40; from
                // checkpoint 20 at 30 percent, 20 is reported now and 30 on the next call.
                if (percent - 10 > percentCheckpoint) {
                    percentCheckpoint = percent;
                }
                String positionMS = String.valueOf(currentPosision);
                String percentStr = String.valueOf(percentCheckpoint == 95 ? 100: percentCheckpoint);
                PlayerStatistics.reportPlayTime(playbackInfo, playTimes, playerSession, positionMS, percentStr);
                percentCheckpoint += PERCENT_STEP;
            }
        } else {
            // Whole minutes played, so 3.5 minutes gives 3. From checkpoint 1 the checkpoint jumps
            // to 3 and then becomes 4, so this minute is reported once; the percent is sent with
            // two decimals, such as 17.50 for 3.5 of 20 minutes.
            int  currentMinute = (int) (currentPosision / 1000.0f / 60.0f);
            if (currentMinute >= minuteCheckpoint) {
                if (currentMinute - 1 > minuteCheckpoint) {
                    minuteCheckpoint = currentMinute;
                }
                minuteCheckpoint++;

                String percentStr = new DecimalFormat("0.00").format(currentPosision * 100.0f / totalDuration);
                PlayerStatistics.reportPlayTime(playbackInfo, playTimes, playerSession, String.valueOf(currentPosision), percentStr);
            }
        }

    }

    /**
     * Sent as the video_duration state event, with the position in milliseconds and the percent
     * string.
     */
    private static void reportPlayTime(PlaybackInfo playbackInfo, int playTimes, int playerSession, String currentTimeMillisecond, String playPercent) {
        HashMap map = PlayerStatistics.buildParams(playbackInfo, playTimes, playerSession);
        if (map != null && !map.isEmpty()) {
            map.put("player_time_ms", currentTimeMillisecond);
            map.put("player_percent", playPercent);
            Statistics.onState("video_duration", map);
        }
    }

    private static HashMap<String, String> buildParams(PlaybackInfo playbackInfo, int playTimes, int playerSession) {
        // Returns null for info rejected by PlaybackInfo.isInvalid, which every caller treats as
        // no report.
        if (PlaybackInfo.isInvalid(playbackInfo)) {
            return null;
        }
        return buildParamMap(
                playbackInfo.referer,
                playbackInfo.name,
                playbackInfo.token,
                playbackInfo.cdnHost,
                playbackInfo.extraParam,
                playTimes,
                playerSession,
                playbackInfo.id,
                playbackInfo.name,
                playbackInfo.playUrlSd,
                playbackInfo.playUrlHd,
                playbackInfo.playUrlFhd
        );
    }

    private static HashMap<String, String> buildParamMap(
        String referer,
        String title,
        String token,
        String cdnHost,
        String extraParams,
        int playTimes,
        int playerSession,
        int id,
        String playerId,
        String videoUrl,
        String pdId,
        String topicId
    ) {
        HashMap<String, String> map = new HashMap();
        // Null or empty strings and counts of zero or less are left out, so the map can end up
        // empty.
        if (!TextUtils.isEmpty(referer)) {
            map.put("page", referer);
        }

        if (!TextUtils.isEmpty(title)) {
            map.put("player_id", title);
        }
        if (!TextUtils.isEmpty(token)) {
            map.put("video_id", token);
        }
        if (!TextUtils.isEmpty(cdnHost)) {
            map.put("pd_id", cdnHost);
        }
        if (!TextUtils.isEmpty(extraParams)) {
            map.put("topic_id", extraParams);
        }

        if (playTimes > 0) {
            map.put("play_times", String.valueOf(playTimes));
        }

        if (playerSession > 0) {
            map.put("player_session", String.valueOf(playerSession));
        }

        if (!TextUtils.isEmpty(pdId)) {
            map.put("sub_type", pdId);
        }

        if (!TextUtils.isEmpty(topicId)) {
            map.put("sext", topicId);
        }

        // is_optimized and the two further keys are added only when id equals 2.
        if (id == 2) {
            map.put("is_optimized", "1");
            if (!TextUtils.isEmpty(playerId)) {
                map.put("video_url", playerId);
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                map.put("page_url", videoUrl);
            }
        }
        return map;
    }

    /**
     * 相除的商
     * @param numerator 分子
     * @param denominator 分母
     */
    private static float ratio(long numerator, long denominator) {
        // Converts to float before dividing so the quotient keeps its fraction: 37000 over 100000
        // gives 0.37.
        return numerator * 1.0f / denominator;
    }

    private static long percentOf(int percent, long denominator) {
        // Gives the given percent of a value, truncated: 25 percent of 120000 is 30000.
        return (long) (percent / 100.f * denominator);
    }

}
