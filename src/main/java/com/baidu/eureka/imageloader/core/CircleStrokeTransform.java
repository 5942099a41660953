/*
 * Glide bitmap transformation that crops the source to its centered square, paints that square as
 * a filled circle, and draws a ring of the configured width and color over the circle's rim. The
 * stroke paint is built once in the constructor and reused on every transform. getId folds the
 * stroke width and color into the transformation's identity.
 */
package com.baidu.eureka.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleStrokeTransform extends BitmapTransformation {
    private Paint strokePaint;
    private float strokeWidth;

    public CircleStrokeTransform(Context context, float strokeWidth, @ColorInt int strokeColor) {
        super(context);
        this.strokeWidth = strokeWidth;
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setDither(true);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return drawCircleStroke(pool, toTransform);
    }

    @Override
    public String getId() {
        // Glide 3 uses this id in its cache keys, so instances with a different stroke width or
        // color never share cached results.
        return "CircleStrokeTransform(" + strokeWidth + "," + strokePaint.getColor() + ")";
    }

    private Bitmap drawCircleStroke(BitmapPool pool, Bitmap toTransform) {
        // Example: a 300x200 source gives size 200, x = 50 and y = 0, so the middle 200x200 square
        // is kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Glide 3's pool answers null when it holds no bitmap of that size.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader samples the square at its own coordinates, so the filled circle shows the
        // cropped image.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = ((float) size) / 2f;
        canvas.drawCircle(r, r, r, paint);
        // With size 200 and strokeWidth 4, the fill circle has radius 100 and the stroke is
        // centered on radius 98, so the stroke's outer edge lands on the bitmap border instead of
        // being clipped.
        canvas.drawCircle(r, r, r - strokeWidth / 2f, strokePaint);
        return result;
    }
}
