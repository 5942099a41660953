/*
 * Reads strings and dimensions from the app context that AppHolder holds, copies one file to
 * another path, and deletes a file by path.
 */
package com.baidu.ugc.utils;

import com.baidu.ugc.AppHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files and resources of the capture SDK.
 */
public class FileUtils {
    /**
     * Every resource lookup here needs AppHolder to hold a context already.
     */
    public static String getString(int resId) {
        return AppHolder.getInstance().getContext().getString(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return AppHolder.getInstance().getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Unlike getDimensionPixelSize, which rounds and gives at least 1 px for a nonzero size, the
     * offset truncates.
     */
    public static int getDimensionPixelOffset(int resId) {
        return AppHolder.getInstance().getContext().getResources().getDimensionPixelOffset(resId);
    }

    public static void copyFile(String from, String to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks; the destination is created or overwritten.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static boolean deleteFile(String path) {
        // Gives false for a null path, a missing file or a non-empty directory.
        return path != null && new File(path).delete();
    }
}
