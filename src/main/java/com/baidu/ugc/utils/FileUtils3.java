/*
 * Checks external storage and files by path, deletes files and whole directory trees, and copies
 * files or streams to a path. Every copy goes through one private copyStream, which writes in 8 KB
 * chunks and, given a listener and a known total length, reports the percentage done after each
 * chunk. copyFileWithProgress supplies the source length as that total.
 */
package com.baidu.ugc.utils;

import android.os.Environment;

import com.baidu.ugc.record.RecordProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * File helpers of the capture SDK.
 */
public class FileUtils3 {
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean fileExistsAt(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Children are deleted first, depth-first, so each directory is empty when its own delete
     * runs; failures are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * A null list throws; null entries are skipped by deleteRecursively.
     */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    public static void clearDirectory(File dir) {
        // Empties dir but keeps dir itself; a null or unlistable dir does nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    public static void copyFile(String from, String to) throws IOException {
        // No listener and no total, so no progress is reported.
        copyStream(new FileInputStream(from), to, null, 0);
    }

    /**
     * Copies from to to, telling the listener the percentage done. Returns false when from is
     * missing.
     */
    public static boolean copyFileWithProgress(String from, String to, RecordProgressListener listener)
            throws IOException {
        File source = new File(from);
        if (!source.exists()) {
            return false;
        }
        // e.g. a 40,000-byte file reports 20, 40, 61, 81, then 100 as 8192-byte chunks arrive.
        return copyStream(new FileInputStream(source), to, listener, source.length());
    }

    public static boolean copyStream(InputStream in, String to, RecordProgressListener listener) throws IOException {
        // With no total the listener is never called, so this public form copies without
        // reporting.
        return copyStream(in, to, listener, 0);
    }

    private static boolean copyStream(InputStream in, String to, RecordProgressListener listener, long total)
            throws IOException {
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null && total > 0) {
                    // done is a long, so done * 100 cannot overflow int range on files over about
                    // 21 MB.
                    listener.onProgress((int) (done * 100 / total));
                }
            }
            // True whenever no exception escapes; the finally closes both streams on every path.
            return true;
        } finally {
            in.close();
            out.close();
        }
    }
}
