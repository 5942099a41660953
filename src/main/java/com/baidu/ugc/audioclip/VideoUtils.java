/*
 * Computes an encoder bitrate from frame dimensions and exposes the app's screen size.
 */
package com.baidu.ugc.audioclip;

import android.graphics.Point;

import com.baidu.ugc.AppHolder;

public class VideoUtils {
    public static final String MIME_AVC = "video/avc";
    private static final int MAX_SIDE = 1920;

    // 码率按宽高乘积的平方根计算，并按分辨率区间设置上限.
    public static int calcBitrate(int width, int height) {
        // Bitrate is the square root of the pixel count times 8000: 1280x720 gives 960 * 8000 =
        // 7,680,000, under the 8,000,000 cap; 1920x1080 gives 11,520,000, capped to 8,000,000.
        int sideLength = (int) Math.sqrt(width * height);
        int result = sideLength * 8000;

        if (width > MAX_SIDE || height > MAX_SIDE) {
            result = result > (8000 * 2000) ? (8000 * 2000) : result;
        } else {
            result = result > (8000 * 1000) ? (8000 * 1000) : result;
        }
        return result;
    }

    public static Point getScreenSize() {
        return AppHolder.getInstance().getScreenSize();
    }
}
