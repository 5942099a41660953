/*
 * Both public readers go through read, which opens a fresh MediaMetadataRetriever per call,
 * fetches one metadata string and releases the retriever, then turn that string into an int with 0
 * as the fallback.
 */
package com.baidu.ugc.utils;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts of an mp4 file.
 */
public class Mp4Utils {
    private static String read(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, yields null, which
            // parseIntOrDefault turns into 0.
            return null;
        } finally {
            try {
                // Released in finally so the retriever's resources are freed on success and
                // failure alike.
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Duration in milliseconds, 0 when unreadable.
     */
    public static int getDuration(String path) {
        return ParseUtils.parseIntOrDefault(read(path, MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
    }

    /**
     * The video's rotation in degrees.
     */
    public static int getVideoInfo(String path) {
        // A file without a rotation tag gives null here and thus 0.
        return ParseUtils.parseIntOrDefault(read(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0);
    }
}
