/*
 * Reports and clears the app's cache directory for a settings screen through one shared instance.
 * getCacheSize walks the directory recursively and sums file lengths. clearCache empties Glide's
 * memory cache, then deletes every entry under the cache directory but keeps the directory itself.
 */
package com.baidu.eureka.imageloader.core;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The app's cache (image cache included) as the settings screen shows and clears it.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Size of the cache folder, e.g. "0KB", "12KB", "3.5MB".
     */
    public String getCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir());
        if (bytes < 1024 * 1024) {
            // Integer division rounds down: 1023 bytes shows as 0KB and 5000 bytes as 4KB.
            return bytes / 1024 + "KB";
        }
        // 3670016 bytes is 3.5 × 1024 × 1024 and shows as 3.5MB. String.format uses the default
        // locale, so the decimal separator can differ.
        return String.format("%.1fMB", bytes / (1024f * 1024f));
    }

    public void clearCache(Context context) {
        Glide.get(context).clearMemory();
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static long sizeOf(File file) {
        // A missing file or directory counts as 0 bytes, so an absent cache directory reports 0KB.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete removes a directory only when it is
        // empty. For a plain file, listFiles returns null and the loop is skipped.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
