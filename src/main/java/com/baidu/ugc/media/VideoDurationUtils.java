/*
 * Hands a video path to Mp4Utils and returns its duration unchanged.
 */
package com.baidu.ugc.media;

import com.baidu.ugc.utils.Mp4Utils;

public class VideoDurationUtils {
    /**
     * Milliseconds, 0 when unreadable.
     */
    public static long getDuration(String path) {
        return Mp4Utils.getDuration(path);
    }
}
