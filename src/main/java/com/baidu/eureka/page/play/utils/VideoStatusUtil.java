/*
 * Maps integer video status codes to display facts: which codes count as failed (4, 5 and 7),
 * which count as not online (every labelled code but 2), which codes isSupported accepts (1 plus
 * the failures), and which string resource labels each code.
 */
package com.baidu.eureka.page.play.utils;

import com.baidu.eureka.R;

/**
 * @description 展示视频状态需要统一规定
 */
public class VideoStatusUtil {

    /**
     * @return 是否支持此视频状态
     */
    public static boolean isSupported(int status) {
        // Re-recording is offered for the statuses a reset may be re-uploaded from
        // (VideoPublishActivity.isValidQuestionStatus): offline (1) and the failures 4, 5 and 7.
        return status == 1 || isFailStatus(status);
    }

    /**
     * @return 是否下线状态
     */
    public static boolean isNotOnline(int status) {
        boolean isOffline = false;
        // True for 1, 3, 4, 5, 6, 7 and 8, which is every code getVideoStatusTextRes labels except
        // 2; 2 and unlabelled codes such as 0 give false.
        if (status == 1
                || status == 3
                || status == 4
                || status == 5
                || status == 6
                || status == 8
                || status == 7) {

            isOffline = true;

        }
        return isOffline;
    }

    /**
     * @description 视频状态转化成相应的文案
     */
    public static int getVideoStatusTextRes(int status) {
        switch (status) {
            case 2:
                return R.string.video_status_online;

            case 1:
                return R.string.video_status_offline;

            case 8:
                return R.string.video_status_coding;

            case 6:
                return R.string.video_status_publishing;

            case 3:
                return R.string.video_status_auditing;

            case 7:
                return R.string.video_status_coding_fail;

            case 5:
                return R.string.video_status_publish_fail;

            case 4:
                return R.string.video_status_audit_fail;

        }

        // Codes outside 1–8 return 0, which is not a string resource id, so callers must check for
        // 0 before looking up text.
        return 0;
    }

    /**
     * @description 是否失败状态
     */
    public static boolean isFailStatus(int status) {
        boolean isFailed = false;
        // Every failure code here is also in isNotOnline's set.
        switch (status) {
            case 5:
            case 4:
            case 7:
                isFailed = true;
                break;
        }

        return isFailed;
    }
}
