/*
 * Chooses a base and a cache directory on external storage when it is mounted, or in internal app
 * storage otherwise, and creates one subdirectory per DIR value under the base. initialize must
 * run first: it prepares the directories, creates the listener list and registers a receiver for
 * media mount and removal broadcasts. On each such broadcast the receiver recomputes the
 * directories and then tells every registered listener the new status. getDirectory reads the
 * static fields that prepareDirectories sets, under the same class lock.
 */
package com.baidu.eureka.tools.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 因为我们程序中要读取的文件的路径太多，用一个类做统一管理。
 */
public class DirectoryManager {

    /**
     * 数据目录和缓存目录。
     */
    private static File baseDir;
    /**
     * Both stay null until prepareDirectories runs; before that, getDirectory returns null for
     * CACHE and a bare relative path such as "image" for the other values.
     */
    private static File cacheDir;

    /**
     * 下属目录
     */
    public enum DIR {
        IMAGE("image"),
        APK("apk"),
        DATA("data"),
        VOICE("voice"),
        VIDEO("video"),
        ENTITY("entity"),
        BOOK("book"),
        GIFT("gift"),
        TMP("tmp"),
        LOG("log"),
        CACHE("cache");

        private String name;

        DIR(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Stays null until initialize runs, so addListener called before then throws
     * NullPointerException.
     */
    private static List<SdcardStatusListener> listeners;

    public static List<SdcardStatusListener> getListeners() {
        return listeners;
    }

    public static void initialize(Context context){
        prepareDirectories(context);
        // 注册广播，当sd卡状态变化的时候，更新路径并通知业务处理。
        listeners = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file: data URI, and a filter that lists actions but no scheme
        // does not match intents with data, so this scheme is required.
        intentFilter.addDataScheme("file");
        context.registerReceiver(new SdcardReceiver(), intentFilter);
    }

    public static synchronized void prepareDirectories(Context context) {
        // 外存已挂载时使用外存，否则使用内部存储空间。
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            baseDir = context.getExternalFilesDir(null);
            cacheDir = context.getExternalCacheDir(); // 缓存目录
        } else {
            baseDir = context.getFilesDir(); // 直接使用内部存储空间。
            cacheDir = context.getCacheDir();
        }

        // 如果该目录不存在，就创建一下，后续的就可以不做这个检查了。
        for (DIR dir : DIR.values()) {
            // CACHE also gets a "cache" folder under baseDir, even though getDirectory hands out
            // cacheDir for it.
            File subDir = new File(baseDir, dir.toString());
            if (!subDir.exists()) {
                if (!subDir.mkdirs()) {
                    // Stops at the first folder that cannot be created, so later DIR values get no
                    // folder, while getDirectory still returns their paths.
                    break;
                }
            }
        }
    }

    /**
     * 注册外存状态监听器
     */
    public static void addListener(SdcardStatusListener sdcardStatusListener) {
        listeners.add(sdcardStatusListener);
    }

    /**
     * 获取各个文件夹地址
     */
    public synchronized static File getDirectory(DIR dirname) {
        // CACHE maps to the platform cache directory; every other value becomes a new File under
        // baseDir, built without checking that it exists.
        if (dirname == DIR.CACHE) {
            return cacheDir;
        }
        return new File(baseDir, dirname.toString());
    }

    /**
     * 删除目录下面的所有文件。但是依然保留目录。
     */
    public static void clearDirectory(String dirPath) {
        File dir = new File(dirPath);
        // Creates the directory if it is missing, so after this call an empty directory exists
        // even when there was nothing to clear.
        dir.mkdirs();
        if (!dir.exists()) {
            return;
        }
        File files = new File(dirPath);
        File[] listOfFiles = files.listFiles();
        if (listOfFiles == null || listOfFiles.length <= 0) {
            return;
        }

        // Only direct children are removed and the delete results are ignored; File.delete cannot
        // remove a non-empty subdirectory, so such folders stay.
        for (File f : listOfFiles) {
            f.delete();
        }
    }

    /**
     * 监听器
     */
    static class SdcardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // Paths are refreshed before listeners run, so a listener that calls getDirectory
            // already sees the new location.
            prepareDirectories(context);

            SdcardStatusListener.SDCARD_STATUS status = null;
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                status = SdcardStatusListener.SDCARD_STATUS.MEDIA_MOUNTED;
            } else if (action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                status = SdcardStatusListener.SDCARD_STATUS.MEDIA_REMOVED;
            } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                status = SdcardStatusListener.SDCARD_STATUS.MEDIA_UNMOUNTED;
            } else if (action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
                status = SdcardStatusListener.SDCARD_STATUS.MEDIA_BAD_REMOVAL;
            }

            // Listeners are called in registration order on the receiver's thread; status stays
            // null only for an action outside the four mapped here.
            if (status != null && listeners.size() > 0) {
                for (SdcardStatusListener sdcardStatusListener : listeners) {
                    sdcardStatusListener.onSdcardStatusChanged(status);
                }
            }
        }
    }

    /**
     * Sdcard状态监听器
     */
    public static interface SdcardStatusListener {
        public static enum SDCARD_STATUS {
            MEDIA_MOUNTED,
            MEDIA_REMOVED,
            MEDIA_UNMOUNTED,
            MEDIA_BAD_REMOVAL
        }

        public void onSdcardStatusChanged(SDCARD_STATUS sdcard_status);
    }
}
