/*
 * Holds one process-wide debug flag that gates player logging. log writes to Logcat under the tag
 * dev_player, with the caller's tag prefixed, only after init has set the flag to true.
 */
package com.baidu.eureka.library.videoview;

import android.content.Context;
import android.util.Log;

import com.baidu.eureka.library.videoview.cache.ProxyCacheManager;

/**
 * 播放器Log管理
 *
 */
public class PlayerLog {
    /**
     * False until init sets it; MediaPlayerWrapper also passes it to ijkplayer's setLogEnabled.
     */
    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void init(final Context context, boolean debug) {
        PlayerLog.debug = debug;
        ProxyCacheManager.init(context);
    }

    public static void logKsPlayer(String msg) {
        log("ksplayer", msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d("dev_player", tag + " -> " + msg);
        }
    }

}
