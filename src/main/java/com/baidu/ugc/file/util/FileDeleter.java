package com.baidu.ugc.file.util;

import com.baidu.ugc.storage.CachePaths;

import java.io.File;

/**
 * Deletes capture files; published videos wait in the "published" cache folder.
 */
public class FileDeleter {
    private static final String PUBLISHED_DIR = "published";

    public static boolean delete(File file) {
        return file != null && file.delete();
    }

    public static void clearPublishedFolder() {
        File[] files = CachePaths.getCacheSubDir(PUBLISHED_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The published file named by the message, or null.
     */
    public static File getPublishedFile(String name) {
        File file = new File(CachePaths.getCacheSubDir(PUBLISHED_DIR), String.valueOf(name));
        return file.exists() ? file : null;
    }
}
