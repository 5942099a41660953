/*
 * Builds file paths for capture data under the SDK cache directory, grouped per session. The
 * session id is created lazily from the current time and shared by all draft, merge, mix and audio
 * paths until setSessionId resets it. Sub folders are created on demand; when creation fails, the
 * app's context cache directory is used instead.
 */
package com.baidu.ugc.storage;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.utils.FileUtils3;

import java.io.File;
import java.util.ArrayList;

public class CachePaths {
    private static final String ROOT_DIR = "ugccapture";
    public static final String NETWORK_DIR = "network";
    public static final String DRAFT_DIR = "draft";
    public static final String STICKER_DIR = "sticker";
    public static final String EFFECT_DIR = "aeffect";
    public static final String DUAR_DIR = "duar";
    private static final String BREAKPOINT_DIR = "breakpoint";
    private static final String MEDIA_CACHE_DIR = "meidaCache";
    /**
     * Null or empty means there is no session yet; getSessionId fills it on first use.
     */
    private static String sessionId;

    public static String getSessionFilePath(String param) {
        return  new File(getDraftDir(getSessionId()), param).getAbsolutePath();
    }

    public static File getDraftDir(String sessionId) {
        return getCacheSubDir(DRAFT_DIR + File.separator + sessionId);
    }

    public static long getAvailableBytes() {
        File dir;
        long bytes = 0L;
        try {
            dir = getUgcCaptureDir();
            if (dir == null) {
                return 0L;
            }
            StatFs fs = new StatFs(dir.toString());
            // API 18 and up offers the long getters; older versions return int, so the count is
            // cast to long first to keep the product from overflowing.
            if (Build.VERSION.SDK_INT >= 18) {
                bytes = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
            } else {
                bytes = (long) fs.getAvailableBlocks() * fs.getBlockSize();
            }
        } catch (Exception ignore) {
        }

        return bytes;
    }

    public static File getUgcCaptureDir() {
        File externalDir = null;
        if (FileUtils3.isExternalStorageMounted()) {
            externalDir = UgcSdk.getInstance().getContext().getExternalFilesDir(null);
        }

        // When external storage is not mounted, externalDir stays null and File treats ugccapture
        // as a path relative to the working directory.
        File result = new File(externalDir, ROOT_DIR);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    public static void setSessionId(String sessionId) {
        CachePaths.sessionId = sessionId;
    }

    public static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            // Example: with no id yet, a call at a clock value of 1234567 ms stores "1234567", and
            // every path built later in the session uses draft/1234567.
            sessionId = String.valueOf(System.currentTimeMillis());
        }
        return sessionId;
    }

    public static String getMergeOutputPath() {
        File cacheDir = getDraftDir(getSessionId());
        if (null != cacheDir && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The timestamp in the name keeps repeated merges in one session from overwriting each
        // other; the leading slash still puts the file inside cacheDir.
        File file = new File(cacheDir, "/merge_" + System.currentTimeMillis() + ".mp4");
        return file.getAbsolutePath();
    }

    public static File getDraftCacheDir() {
        File file = new File(UgcSdk.getInstance().getCacheDir(), DRAFT_DIR);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                file = UgcSdk.getInstance().getContext().getCacheDir();
            }
        }
        return file;
    }

    public static File getMediaCacheDir() {
        return getCacheSubDir(MEDIA_CACHE_DIR);
    }

    public static String getMixOutputPath() {
        File file = new File(getDraftDir(getSessionId()), "/mix_" + System.currentTimeMillis() + ".mp4");
        return file.getAbsolutePath();
    }

    public static String getMusicWaveTempPath() {
        // The session id is used both as the folder and as the file argument, so the result is
        // draft/<id>/<id>/music_wave_temp__<millis>.
        return getSessionFilePath(getSessionId()) + "/music_wave_temp__" + System.currentTimeMillis();
    }

    public static String getCacheRootPath() {
        File persitDir = new File(UgcSdk.getInstance().getCacheDir());
        if (!persitDir.exists()) {
            if (!persitDir.mkdirs()) {
                return UgcSdk.getInstance().getContext().getCacheDir().getAbsolutePath();
            } else {
                return UgcSdk.getInstance().getCacheDir();
            }
        }
        return UgcSdk.getInstance().getCacheDir();
    }

    public static String getBreakpointDir() {
        // Returns a relative path, <id>/breakpoint, that is not rooted in any cache directory.
        return getSessionId() + File.separator + BREAKPOINT_DIR;
    }

    public static ArrayList<String> listDraftNames() {
        File[] fs = getDraftCacheDir().listFiles();
        ArrayList<String> draftList = new ArrayList<>();
        if (fs != null) {
            for (int i = 0; i < fs.length; i++) {
                draftList.add(fs[i].getName());
            }
        }
        return draftList;
    }

    public static File getTranscodeAudioFile() {
        return new File(getDraftDir(getSessionId()), "transt_" + System.currentTimeMillis() + ".aac");
    }

    public static File getCacheSubDir(String subDir) {
        File file;
        File persitDir = new File(UgcSdk.getInstance().getCacheDir(), subDir);
        if (!persitDir.exists()) {
            boolean ok = persitDir.mkdirs();
            // On failure every sub folder collapses into the context cache directory, so callers
            // may get a shared folder rather than their own.
            if (!ok) {
                file = UgcSdk.getInstance().getContext().getCacheDir();
            } else {
                file = persitDir;
            }
        } else {
            file = persitDir;
        }
        return file;
    }

    public static long getFileSize(String filePaths) {
        File file;
        long fileSize = 0L;
        try {
            if (TextUtils.isEmpty(filePaths)) {
                return 0L;
            }
            file = new File(filePaths);
            // File.length gives 0 for a missing file, so an unknown path also reports 0.
            fileSize = file.length();
        } catch (Exception ignore) {
        }
        return fileSize;
    }
}
