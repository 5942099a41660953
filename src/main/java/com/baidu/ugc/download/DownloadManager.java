/*
 * Eager singleton that reports whether a downloaded item's local path is set and exists on disk.
 */
package com.baidu.ugc.download;

import android.text.TextUtils;

import java.io.File;

/**
 * Filter/sticker files fetched for the capture screen.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isDownloaded(String localPath) {
        // Null or "" returns false without touching the file system; an existing directory counts
        // as downloaded.
        return !TextUtils.isEmpty(localPath) && new File(localPath).exists();
    }

    public void cancelAll() {
    }
}
