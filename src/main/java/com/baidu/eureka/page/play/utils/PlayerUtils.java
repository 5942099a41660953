/*
 * Player helpers: a compact count formatter, a cached user-agent string with Chinese characters
 * removed, and play reporting. Reporting sends a signed request on a new thread and records a
 * source statistic on the calling thread.
 */
package com.baidu.eureka.page.play.utils;

import android.text.TextUtils;

import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.ua.UserAgentUtils;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.statistics.Statistics;
import com.baidu.eureka.tools.utils.StringHelper;

import java.util.HashMap;
import java.util.Locale;

public class PlayerUtils {

    private static String userAgent;

    public static String formatCount(long count) {
        // Negative counts show as "0". Counts of 10000 and above show in units of ten thousand
        // with one decimal and a W suffix, for example 123456 becomes "12.3W".
        if (count < 0) {
            return "0";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }

        return String.format(Locale.CHINA, "%.1f", count / 10000f) + "W";
    }

    public static String getUserAgent() {
        // Built once per process; an empty result would be rebuilt on every call.
        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder ua = new StringBuilder();
            // The system agent comes first, then the API agent. A missing http.agent property
            // appends the text "null".
            ua.append(System.getProperty("http.agent"));
            ua.append(UserAgentUtils.getApiUserAgentString());

            StringBuilder newUa = new StringBuilder();
            int size = ua.length();
            for (int i = 0; i < size; i++) {
                char charAt = ua.charAt(i);
                if (!StringHelper.isChineseChar(charAt)) {
                    newUa.append(charAt);
                }
            }
            userAgent = newUa.toString();
        }
        return userAgent;
    }

    public static void reportPlay(final SourceType type, final int videoId, final long timestamp) {
        // The request runs off the caller's thread; the success and error callbacks are empty, so
        // its outcome is ignored.
        new Thread(() -> {
            String ts = String.valueOf(timestamp);
            String sign = sign(String.valueOf(videoId), ts);
            HttpHelper.request(HttpHelper.api().videoPlayV1(videoId, sign, ts), item -> {

            }, ex -> {

            });
        }).start();

        // Runs at once on the caller's thread, without waiting for the request.
        reportSource(type);
    }

    private static String sign(String vid, String ts) {
        String key = "YOUR_SIGN_SALT";
        // Two MD5 rounds: the first over timestamp, id and key joined, the second over that digest
        // joined with id and timestamp by ^ and #. For vid 42 and ts 1000, the second input is m0
        // + "^42#1000".
        String m0 = StringHelper.md5(ts + vid + key);
        return StringHelper.md5(m0 + "^" + vid + "#" + ts);
    }

    private static void reportSource(SourceType sourceType) {
        HashMap<String, String> params = new HashMap<>();
        // HOME reports source 1, and every other type reports 3.
        params.put("source", sourceType == SourceType.HOME ? "1" : "3");
        Statistics.onClick("video_play", params);
    }
}
