/*
 * Glide bitmap transformations used by the image loader: rounded corners, a centred circle crop, a
 * box blur and a drawable overlay. Each transform draws into an ARGB_8888 bitmap taken from
 * Glide's BitmapPool when one of that size is free, or newly created otherwise. Each getId builds
 * its string from the transformation's settings, so Glide can tell differently configured
 * instances apart in its caches.
 */
package com.baidu.eureka.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The Glide bitmap transformations of the image loader.
 */
public final class Transformations {

    private Transformations() {
    }

    /**
     * Checks the pool first and allocates a new bitmap only when the pool returns null, so callers
     * always get an ARGB_8888 bitmap of exactly width by height.
     */
    private static Bitmap obtain(BitmapPool pool, int width, int height) {
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        return result != null ? result : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Rounds the corners by a radius in pixels: all four, or those named by the ImageLoader FLAG_
     * bits (FLAG_ONE top left, FLAG_TWO top right, FLAG_FOUR bottom right, FLAG_EIGHT bottom left).
     */
    public static class RoundTransformation extends BitmapTransformation {
        private final int radius;
        private final int corners;

        /**
         * Flags are ORed together, so FLAG_ONE plus FLAG_FOUR rounds the top left and bottom right
         * corners. With no flags at all, every corner is rounded through FLAG_ALL.
         */
        public RoundTransformation(Context context, int radius, int... cornerFlags) {
            super(context);
            this.radius = radius;
            int flags = 0;
            for (int flag : cornerFlags) {
                flags |= flag;
            }
            this.corners = cornerFlags.length == 0 ? ImageLoader.FLAG_ALL : flags;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A radius of 0 or less returns the input untouched and takes nothing from the pool.
            if (radius <= 0) {
                return toTransform;
            }
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = obtain(pool, width, height);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = radius;
            // Path.addRoundRect takes an x and a y radius per corner, in the order top left, top
            // right, bottom right, bottom left, so each flag fills one pair. Radius 8 with
            // FLAG_TWO alone gives {0,0,8,8,0,0,0,0}.
            float[] radii = {
                    (corners & ImageLoader.FLAG_ONE) != 0 ? r : 0, (corners & ImageLoader.FLAG_ONE) != 0 ? r : 0,
                    (corners & ImageLoader.FLAG_TWO) != 0 ? r : 0, (corners & ImageLoader.FLAG_TWO) != 0 ? r : 0,
                    (corners & ImageLoader.FLAG_FOUR) != 0 ? r : 0, (corners & ImageLoader.FLAG_FOUR) != 0 ? r : 0,
                    (corners & ImageLoader.FLAG_EIGHT) != 0 ? r : 0, (corners & ImageLoader.FLAG_EIGHT) != 0 ? r : 0};
            Path path = new Path();
            // The rectangle is the source size, so the output keeps the input's dimensions rather
            // than outWidth and outHeight.
            path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundTransformation(" + radius + "," + corners + ")";
        }
    }

    /**
     * Crops the middle square of the image to a circle.
     */
    public static class CircleTransform extends BitmapTransformation {
        public CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A 300×200 source gives size 200, x offset 50 and y offset 0, so the middle 200×200
            // square is kept.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap result = obtain(pool, size, size);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            // A circle of radius size/2 centred in the square touches all four edges of the
            // size-by-size result.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "CircleTransform()";
        }
    }

    /**
     * Blurs the image: it is scaled down by the sampling factor and each pixel is averaged with
     * its neighbours within the radius.
     */
    public static class BlurTransformation extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        public BlurTransformation(Context context, int radius, int sampling) {
            super(context);
            this.radius = radius;
            // A sampling below 1 is raised to 1 so the divisions in transform never divide by
            // zero.
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A 400×300 image with sampling 4 is blurred at 100×75, and the returned bitmap stays
            // at that smaller size. The floor of 1 keeps tiny images at least one pixel wide and
            // high.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] src = new int[width * height];
            scaled.getPixels(src, 0, width, 0, 0, width, height);
            int[] dst = new int[src.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // Box blur over a square window of side 2×radius+1. Coordinates are clamped to
                    // the edges, so border pixels repeat instead of the window shrinking, and for
                    // radius 0 or more, n is (2×radius+1) squared. With radius 0, each pixel
                    // averages only itself.
                    for (int dy = -radius; dy <= radius; dy++) {
                        int yy = Math.min(height - 1, Math.max(0, y + dy));
                        for (int dx = -radius; dx <= radius; dx++) {
                            int xx = Math.min(width - 1, Math.max(0, x + dx));
                            int c = src[yy * width + xx];
                            // The unsigned shift yields alpha as 0 to 255 instead of a negative
                            // number when the top bit is set.
                            a += c >>> 24;
                            r += (c >> 16) & 0xFF;
                            g += (c >> 8) & 0xFF;
                            b += c & 0xFF;
                            n++;
                        }
                    }
                    // Each channel is averaged on its own, and each average stays in 0 to 255, so
                    // packing them back as ARGB never spills one channel into the next.
                    dst[y * width + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
            Bitmap result = obtain(pool, width, height);
            result.setPixels(dst, 0, width, 0, 0, width, height);
            return result;
        }

        @Override
        public String getId() {
            return "BlurTransformation(" + radius + "," + sampling + ")";
        }
    }

    /**
     * Draws a drawable (a translucent colour) over the whole image.
     */
    public static class MaskTransformation extends BitmapTransformation {
        private final Drawable mask;

        public MaskTransformation(Context context, Drawable mask) {
            super(context);
            this.mask = mask;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = obtain(pool, width, height);
            Canvas canvas = new Canvas(result);
            // The source is copied first, so the mask is drawn over it across the whole bitmap.
            canvas.drawBitmap(toTransform, 0, 0, null);
            mask.setBounds(0, 0, width, height);
            mask.draw(canvas);
            return result;
        }

        @Override
        public String getId() {
            return "MaskTransformation(" + mask + ")";
        }
    }
}
