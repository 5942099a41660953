package com.baidu.eureka.facade.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Folders and names of recording files.
 */
public class RecordStorage {

    /** Makes the folder if needed; returns its path with a trailing separator, or null if it can't be made. */
    public static String getDirectory(String path) {
        File dir = new File(path);
        if (!dir.isAbsolute()) {
            // A bare name such as Constants.DIR_AUDIO lives in the app's temporary folder (its cache
            // folder on Android).
            dir = new File(System.getProperty("java.io.tmpdir"), path);
            path = dir.getAbsolutePath();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /** Deletes the files in the folder and returns the folder path. */
    public static String clearDirectory(String path) {
        path = getDirectory(path);
        File[] files = path == null ? null : new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        return path;
    }

    public static String formatDate(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
