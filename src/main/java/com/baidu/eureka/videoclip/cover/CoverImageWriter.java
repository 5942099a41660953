package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes cover bitmaps as JPEG files and decodes cover files down to a requested size.
 */
public final class CoverImageWriter {

    private CoverImageWriter() {
    }

    /** Writes the bitmap as a JPEG; false when there is no bitmap or the file can't be written. */
    public static boolean writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        return writeBitmap(bitmap, file);
    }

    public static boolean write(Bitmap bitmap, File file) {
        return writeBitmap(bitmap, file);
    }

    /** Decodes the file, halving the size while it stays at least width x height. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static File createTempFile() throws IOException {
        return File.createTempFile("cover_", ".jpeg");
    }
}
