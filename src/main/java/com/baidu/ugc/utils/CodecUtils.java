/*
 * Scans the device's regular codec list for encoders that accept the given mime type, and keeps
 * the width and height upper bounds whose product is largest.
 */
package com.baidu.ugc.utils;

import android.graphics.Point;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Encoder facts of the device.
 */
public class CodecUtils {
    /**
     * The largest size an encoder of mime supports, or 0x0 when none is found.
     */
    public static Point getMaxSupportedSize(String mime) {
        Point size = new Point(0, 0);
        try {
            // Decoders are skipped; any exception, such as a type with no video capabilities, ends
            // the scan and keeps the best size found so far.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mime)) {
                        MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                        int w = caps.getSupportedWidths().getUpper();
                        int h = caps.getSupportedHeights().getUpper();
                        // Compares by area; e.g. 4096x2304 beats 1920x1088, and on a tie the
                        // encoder found first is kept.
                        if (w * h > size.x * size.y) {
                            size.set(w, h);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
