/*
 * Static helpers for loading, resizing, cropping and encoding Android bitmaps. Most decoders use
 * two passes: a bounds-only decode fills outWidth and outHeight, calculateInSampleSize turns those
 * and the requested size into a sample factor, and a second decode with the same Options returns
 * the reduced bitmap. Bitmap-to-bitmap resizing either scales with a Matrix, or round-trips
 * through JPEG bytes from compressToJpeg and decodes them again with sampling. computeSampleSize
 * and calculatePowerOfTwoSample form a separate rounding path that resampleBitmap uses.
 */
package com.baidu.eureka.videoclip.cover;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.baidu.eureka.tools.utils.StringHelper;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Instrumented
public class BitmapUtils {
    /**
     * Appended to the image URL as a bare query token with no key.
     */
    private static final String SOURCE_TAG = "wapiknow";
    /**
     * Prefixed, together with "0", to the picture URL before hashing, so changing it changes every
     * signature that buildImageUrl produces.
     */
    private static final String SIGN_KEY = "YOUR_IMAGE_SIGN_KEY";

    /**
     * Starting capacity of the JPEG output buffer; ByteArrayOutputStream grows past it when the
     * encoded image is larger.
     */
    private static final int INITIAL_BUFFER_SIZE = 4224 + 160;
    private static final int NO_VALUE = -1;

    /**
     * 保存bitmap到一个文件，压缩为png格式
     *
     * @param file       根据这个文件
     * @param bm         要保存的bitmap
     */
    public static void saveBitmapToFile(File file, Bitmap bm) {
        // Failures, including a file that cannot be opened, are only printed, so callers cannot
        // tell whether the file was written. The quality argument has no effect for PNG, which is
        // lossless.
        BufferedOutputStream outStream = null;
        try {
            // 通过文件获得文件操作流，并使用java高效缓存流
            outStream = new BufferedOutputStream(new FileOutputStream(file));
            // 使用压缩方法压缩bitmap到缓存输出流
            // 参数1：压缩成格式（jpg，png等）
            // 参数2：图片压缩比，0-100，0最小，100最大
            // 参数3：缓存输出流
            bm.compress(Bitmap.CompressFormat.PNG, 30, outStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 剪切圆形图片
     */
    public static Bitmap cropCircle(Bitmap bitmap) {
        // 声明将要剪切的圆的画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(false);

        // 声明剪切后的图片对象
        Bitmap circleBimtap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        // 得到Bitmap的宽高中小的那一个的数的一半，即设置的圆的半径
        int width = bitmap.getWidth() / 2;
        // The radius is half the shorter side and the circle is centred at (radius, radius). For a
        // 200×100 bitmap that gives radius 50 centred at (50,50), so only the left 100×100 square
        // survives.
        int heigth = bitmap.getHeight() / 2;
        int radius = Math.min(width, heigth);

        // Order matters: the circle is drawn first as the destination, then SRC_IN keeps the
        // source bitmap's pixels only where that circle is opaque. Everything else stays
        // transparent.
        Canvas circleCanvas = new Canvas(circleBimtap);
        // 绘制圆，参数分别为：X与Y轴圆心坐标，半径
        circleCanvas.drawCircle(radius, radius, radius, paint);
        // 声明一个 部分相交 类型的xfermode，然后设置到Paint对象中。
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        // 从进行绘制的地方开始绘制，因为这只是简单的做了圆的内切，所以开始绘制的位置是0,0
        circleCanvas.drawBitmap(bitmap, 0, 0, paint);

        // 清除xfermode
        paint.setXfermode(null);
        // The input bitmap is not modified or recycled; the caller keeps ownership of both
        // bitmaps.
        return circleBimtap;
    }

    /**
     * 按照maxEdge/最大边的比例进行缩放处理
     *
     * @param bitmap  要进行缩放的bitmap
     * @param maxEdge 设置 bitmap 最大边的最大值
     * @return 最大边为 maxEdge的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxEdge) {
        int oldW = bitmap.getWidth();
        int oldH = bitmap.getHeight();
        float scale;
        // The scale comes from the longer side so that side becomes exactly maxEdge; square images
        // use the height. For example, 1000×500 with maxEdge 250 gives scale 0.25 and a 250×125
        // result. A maxEdge larger than the longer side enlarges the image.
        if (oldW > oldH) {
            scale = (float) maxEdge / oldW;
        } else {
            scale = (float) maxEdge / oldH;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, oldW, oldH, matrix, true);
    }

    public static String buildImageUrl(String picUrl, int w, int h) {
        // generate sign
        String shaValue = SIGN_KEY + "0" + picUrl;
        // The signature is StringHelper.md5 of SIGN_KEY + "0" + picUrl.
        String sign = StringHelper.md5(shaValue);

        try {
            // w and h go into the size parameter as b{w}_{h}. The source URL is percent-encoded as
            // the last parameter so its own query characters survive.
            return "http://img.example/timg?wh_rate=0&" + SOURCE_TAG + "&quality=60&size=b" + w + "_" + h + "&sec=0&di=" + sign + "&src=" + URLEncoder.encode(picUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if encoding throws, and then the unsigned source URL is returned. Every
        // Java platform must support UTF-8, so in practice encode does not throw here.
        return picUrl;
    }

    public static Bitmap decodeSampledFile(String filePath, int requestW, int requestH) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Both passes share this Options object, so RGB_565 (2 bytes per pixel, no alpha) also
        // applies to the real decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        XrayBitmapInstrument.decodeFile(filePath, options);

        // outWidth and outHeight are -1 when the bounds pass cannot read the file as an image, so
        // null is returned before any pixel decode.
        if (options.mCancel || options.outWidth == -1
                || options.outHeight == -1) {
            return null;
        }

        options.inSampleSize = calculateInSampleSize(options, requestW, requestH);
        // This must be cleared before the second call, otherwise that call would again return only
        // bounds and no bitmap.
        options.inJustDecodeBounds = false;

        return XrayBitmapInstrument.decodeFile(filePath, options);
    }

    /**
     * Decodes at full resolution before stretching to exactly width x height, ignoring aspect
     * ratio. The full-size decode is recycled unless scaling returned that same bitmap.
     */
    public static Bitmap loadScaledBitmap(String filePath, int width, int height) {
        Bitmap bitmap = XrayBitmapInstrument.decodeFile(filePath);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }

        return scaledBitmap;
    }

    /**
     * 视频缩略图处理 if 传入bitmap为空则不处理 直接返回空
     *
     * @param bitmap 原始要处理的bitmap
     * @param width  处理后bitmap的宽
     * @param height 处理后bitmap的高
     * @return 制定宽高的bitmap
     */
    public static synchronized Bitmap extractThumbnail(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return bitmap;
        }
        // ThumbnailUtils scales and centre-crops to exactly width×height. The method is
        // synchronized on the class, so it never runs at the same time as decodeBitmapFile.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * 先读取第一遍 bitmap尺寸，然后根据尺寸计算出缩放比例 计算合适的 sampleSize 进行压缩，最后得出压缩后的bitmap
     *
     * @param path          要进行压缩的文件path
     * @param requestWidth  期望的bitmap宽
     * @param requestHeight 期望的bitmap高
     * @return 压缩后的bitmap
     */
    public static synchronized Bitmap decodeBitmapFile(String path, int requestWidth, int requestHeight) {
        // A null or empty path returns null. An unreadable file leaves outWidth and outHeight at
        // -1, which calculateInSampleSize maps to 1, and the second decode then decides the
        // result.
        if (path == null || path.isEmpty()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        XrayBitmapInstrument.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, requestWidth, requestHeight);

        options.inJustDecodeBounds = false;
        return XrayBitmapInstrument.decodeFile(path, options);
    }

    /**
     * Encodes to JPEG at quality 100, then decodes with sampling toward the target size.
     * Transparency is lost because JPEG has no alpha channel.
     */
    public static Bitmap thumbnailFromBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        final byte[] bytes = bitmapToBytes(bitmap);
        return decodeBytesSampled(bytes, targetWidth, targetHeight);
    }

    public static Bitmap resampleBitmap(Bitmap bitmap, int maxWidth) {
        final byte[] bytes = bitmapToBytes(bitmap);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        XrayBitmapInstrument.decodeByteArray(bytes, 0, bytes.length, options);

        if (options.mCancel || options.outWidth == -1
                || options.outHeight == -1) {
            return null;
        }

        // The bitmap's byte size goes in as minSideLength, with no pixel limit, so the factor is
        // ceil(sqrt(byteSize / maxWidth)) before power-of-two rounding. For example, 4,000,000
        // bytes with maxWidth 1000 gives ceil(sqrt(4000)) = 64, which stays 64. A maxWidth of -1
        // gives 1.
        final int sampleSize = calculatePowerOfTwoSample(options,
                getBitmapByteSize(bitmap), -1, maxWidth);
        options.inSampleSize = sampleSize;
        options.inDither = false;
        // The real decode asks for ARGB_8888 without dithering.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;

        return XrayBitmapInstrument.decodeByteArray(bytes, 0, bytes.length, options);

    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        // getByteCount exists from API 12; older versions compute the same figure as bytes per row
        // times rows.
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    public static Bitmap replaceColor(Bitmap src, int fromColor, int targetColor){
        // keep the original w&h
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = null;
        try {
            // This needs width×height ints at once, for example 4 MB for a 1000×1000 bitmap. An
            // OutOfMemoryError here or in createBitmap is swallowed and null is returned.
            int[] srcPixels = new int[width * height];

            // get pixels from bitmap
            src.getPixels(srcPixels, 0, width, 0, 0, width, height);
            for(int i = srcPixels.length - 1; i > -1; i--){
                // Matching compares the full ARGB int, so a pixel that differs only in alpha is
                // not replaced.
                if(srcPixels[i] == fromColor){
                    // replace with targetColor
                    srcPixels[i] = targetColor;
                }
            }

            // On success the result is a new ARGB_8888 bitmap and src is left unchanged.
            result = Bitmap.createBitmap(srcPixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
        }
        return result;
    }

    public static Bitmap captureView(View theView, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(bmp);
        can.drawColor(Color.TRANSPARENT);
        // The draw filter turns on anti-aliasing and bitmap filtering for everything the view
        // draws into this canvas.
        can.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The view draws in its own coordinates with no scaling, so w and h only size the canvas.
        // Content beyond them is cut off at the right and bottom.
        theView.draw(can);

        return bmp;
    }

    public static File compressToTempFile(String filePath, int maxSize) {
        // 文件小于maxSize(KB)时直接返回原文件，否则缩放后以JPEG质量70写入新文件
        File tempImageFile = new File(filePath);

        // 检查当前文件大小
        FileInputStream fin = null;
        FileOutputStream fout = null;
        try {
            fin = new FileInputStream(tempImageFile);
            // available() on a file stream gives the bytes left, here the whole file, and integer
            // division drops the fraction. With maxSize 200, a 150 KB file is returned unchanged.
            if (fin.available() / 1024 < maxSize) {
                return tempImageFile;
            }

            // 进行图片压缩
            byte[] compressed = compressToJpeg(CoverImageWriter.decodeBitmap(filePath, 800, 480), 70);
            if (compressed != null && compressed.length > 0) {
                tempImageFile = CoverImageWriter.createTempFile();
                fout = new FileOutputStream(tempImageFile);
                fout.write(compressed);
                fout.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return tempImageFile;
    }

    private static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels, int maxWidth) {
        double w = options.outWidth;
        double h = options.outHeight;
        // With minSideLength 4,000,000 and maxWidth 1000, initialSize is ceil(sqrt(4000)) = 64. A
        // maxWidth of -1 fixes it at 1.
        int initialSize = (maxWidth == -1) ? 1 : (int) Math
                .ceil(Math.sqrt((1.0f * minSideLength) / maxWidth));

        int roundedSize = -1;
        // With no pixel limit the candidate is fixed at 128. Otherwise it is the smaller of width
        // and height, each divided by maxNumOfPixels and floored.
        if (maxNumOfPixels == -1) {
            roundedSize = 128;
        } else {
            roundedSize = (int) Math.min(Math.floor(w / maxNumOfPixels),
                    Math.floor(h / maxNumOfPixels));
        }
        // initialSize wins when it exceeds the candidate. Otherwise: both limits at -1 give 1,
        // only the pixel limit at -1 gives initialSize, and anything else gives the candidate.
        if (roundedSize < initialSize) {
            return initialSize;
        } else if (maxWidth == -1 && maxNumOfPixels == -1) {
            return 1;
        } else if (maxNumOfPixels == -1) {
            return initialSize;
        } else
            return roundedSize;
    }

    /**
     * Truncates the smaller of the two shrink ratios. For example, 1920×1080 against 480×480 gives
     * 4.0 and 2.25, so the result is 2. Ratios below 1 become 0.
     */
    public static int minScale(int originW, int originH, int minW, int min_h) {
        float scaleX = 1.0f * originW / minW;
        float scaleY = 1.0f * originH / min_h;
        return (int) Math.min(scaleX, scaleY);
    }


    /**
     * Returns 1 when the image already fits. Otherwise it starts from the shorter side's rounded
     * ratio and raises it by one until the sampled pixel count is at most twice the requested
     * area.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            if (width > height) {
                // For example, 4000×3000 requested at 800×480 gives round(3000/480) = 6. Then
                // 12,000,000 / 36 ≈ 333,333 is under the 768,000 cap, so 6 is returned.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize)


            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // For a panorama of 8000×1000 requested at 800×480, the factor starts at
            // round(1000/480) = 2. The sampled counts 2,000,000 and 888,889 both exceed 768,000,
            // so it stops at 4 (500,000). If rounding gave 0, the float division yields Infinity
            // and the loop raises the factor to at least 1.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

        }
        return inSampleSize;
    }

    public static Bitmap decodeUriSampled(Uri uri, int requestW, int requestH,
                                          Context context) throws FileNotFoundException {
        final ContentResolver resolver = context.getContentResolver();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes it, and each copy is closed
        // in finally. openInputStream passes FileNotFoundException to the caller when the URI
        // cannot be opened.
        InputStream boundsIn = resolver.openInputStream(uri);
        try {
            XrayBitmapInstrument.decodeStream(boundsIn, null, options);
        } finally {
            closeQuietly(boundsIn);
        }

        if (options.mCancel || options.outWidth == -1
                || options.outHeight == -1) {
            return null;
        }

        options.inSampleSize = calculateInSampleSize(options, requestW,
                requestH);
        options.inJustDecodeBounds = false;
        InputStream decodeIn = resolver.openInputStream(uri);
        try {
            return XrayBitmapInstrument.decodeStream(decodeIn, null,
                    options);
        } finally {
            closeQuietly(decodeIn);
        }
    }

    /**
     * Close failures are printed and otherwise ignored.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap decodeStreamSampled(InputStream in, int requestW,
                                             int requestH) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Mark and reset replace reopening the stream. Streams without mark support are wrapped in
        // a BufferedInputStream, and marking with Integer.MAX_VALUE lets reset rewind past
        // everything the bounds pass read.
        if (!in.markSupported()) {
            in = new BufferedInputStream(in);
        }
        in.mark(Integer.MAX_VALUE);
        XrayBitmapInstrument.decodeStream(in, null, options);

        if (options.mCancel || options.outWidth == -1
                || options.outHeight == -1) {
            return null;
        }

        options.inSampleSize = calculateInSampleSize(options, requestW,
                requestH);
        options.inJustDecodeBounds = false;
        try {
            // A failed reset returns null. The caller's stream is never closed here.
            in.reset();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return XrayBitmapInstrument.decodeStream(in, null, options);

    }

    /**
     * Same two passes over a byte array, which can be read twice directly. Returns null when the
     * bounds pass finds no image.
     */
    public static Bitmap decodeBytesSampled(byte[] data, int requestW,
                                            int requestH) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        XrayBitmapInstrument.decodeByteArray(data, 0, data.length, options);

        if (options.mCancel || options.outWidth == -1
                || options.outHeight == -1) {
            return null;
        }

        options.inSampleSize = calculateInSampleSize(options, requestW,
                requestH);
        options.inJustDecodeBounds = false;
        return XrayBitmapInstrument.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Quality 100 keeps JPEG loss low but not zero, and alpha is dropped.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        final byte[] bytes = BitmapUtils.compressToJpeg(bitmap, 100);
        return bytes;
    }

    public static byte[] compressToJpeg(Bitmap image, int quality) {
        ByteArrayOutputStream bufferBAOS = new ByteArrayOutputStream(
                INITIAL_BUFFER_SIZE);

        image.compress(Bitmap.CompressFormat.JPEG, quality, bufferBAOS);
        byte[] byteJPEG = bufferBAOS.toByteArray();
        try {
            bufferBAOS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return byteJPEG;
    }


    /**
     * Rounds the sample size up to a power of two, or above 8 to a multiple of 8
     *
     * @return the rounded sample size
     */
    public static int calculatePowerOfTwoSample(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels,
            int maxWidth) {
        // A raw factor of 3 doubles 1→2→4 and returns 4, while 8 stays 8. A factor of 12 becomes
        // (12+7)/8*8 = 16. Values of 1 or below return 1.
        int scaled = computeSampleSize(options, minSideLength, maxNumOfPixels,
                maxWidth);
        int roundedSize = 1;
        if (scaled <= 8) {
            while (roundedSize < scaled) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (scaled + 7) / 8 * 8;
        }
        return roundedSize;
    }
}
