/*
 * Public singleton facade for image loading. getInstance returns the one ImageLoader, whose
 * constructor fixes the engine to a GlideImageLoader. Every load method forwards to that engine,
 * sometimes adding fixed arguments. Overloads that take a View instead of a Context pass
 * view.getContext(), so the view must be non-null. The position and flag constants are values that
 * callers pass through to loadTextDrawable and to the rounding transformation.
 */
package com.baidu.eureka.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class ImageLoader {
    // Compound drawable positions used by loadTextDrawable
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    /**
     * Single-bit masks meant to be OR-ed together: FLAG_ALL equals FLAG_ONE | FLAG_TWO | FLAG_FOUR
     * | FLAG_EIGHT (1 + 2 + 4 + 8 = 15). The flag is handed to the rounding transformation
     * together with radii.
     */
    public static final int FLAG_NONE = 0;  //00000000
    public static final int FLAG_ONE = 1;  //00000001
    public static final int FLAG_TWO = 2;  //00000010
    public static final int FLAG_FOUR = 4;  //00000100
    public static final int FLAG_EIGHT = 8;  //00001000
    public static final int FLAG_ALL = 15;  //00001111

    /**
     * This is the only place the engine is assigned, so every call through the singleton reaches
     * GlideImageLoader.
     */
    private ImageLoader() {
        engine = new GlideImageLoader();
    }

    /**
     * SingletonHolder is initialized on the first call here, so the instance is created lazily,
     * and JVM class initialization yields a single object across threads.
     */
    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ImageLoaderEngine engine;

    public void loadFileCrossFade(Context context, String filePath, ImageView imageView, int flag, int... radii) {
        engine.loadFileCrossFade(context, filePath, imageView, flag, radii);
    }

    public void loadFileNoAnimate(Context context, String filePath, ImageView imageView, int flag, int... radii) {
        engine.loadFileNoAnimate(context, filePath, imageView, flag, radii);
    }

    public void loadImageWithPlaceholderCrossFade(View view, String url, ImageView imageView,
                                                  @DrawableRes int placeholderRes, int flag, int... radii) {
        // view.getContext() is evaluated before the engine's null checks, so a null view throws
        // here instead of returning quietly.
        engine.loadImageWithPlaceholderCrossFade(view.getContext(), url, imageView, placeholderRes, flag, radii);
    }

    public void loadImageNoDiskCache(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes) {
        engine.loadImageNoDiskCache(context, url, imageView, placeholderRes);
    }

    public void loadImageAsBitmapPlain(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes) {
        // Makes the same engine call as loadImageAsBitmap(Context, ...), except that crossFade is
        // false.
        engine.loadImageAsBitmap(context, url, imageView, placeholderRes, false);
    }

    public void loadImageCrossFade(View view, String url, ImageView imageView, int flag, int... radii) {
        engine.loadImageCrossFade(view.getContext(), url, imageView, flag, radii);
    }

    public void loadResourceCrossFade(View view, int res, ImageView imageView, int flag, int... radii) {
        engine.loadResourceCrossFade(view.getContext(), res, imageView, flag, radii);
    }

    /**
     * Both loadImageCrossFade overloads reach the same engine method; this one takes the context
     * directly.
     */
    public void loadImageCrossFade(Context context, String url, ImageView imageView, int flag, int... radii) {
        engine.loadImageCrossFade(context, url, imageView, flag, radii);
    }

    public void loadCircleImage(View view, String url, ImageView imageView, @DrawableRes int placeholderRes) {
        engine.loadCircleImage(view, url, imageView, placeholderRes);
    }

    public void loadImageAsBitmap(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes) {
        engine.loadImageAsBitmap(context, url, imageView, placeholderRes, true);
    }

    public void loadImageAsBitmap(View view, String url, ImageView imageView) {
        // Passes 0 as the placeholder and error id, and 0 names no Android resource.
        engine.loadImageAsBitmap(view.getContext(), url, imageView, 0, true);
    }

    public void loadTextDrawable(Context context, String url, TextView textView, int position, @DrawableRes int placeholderRes) {
        engine.loadTextDrawable(context, url, textView, position, placeholderRes);
    }

    public void loadBitmapCircle(View view, Bitmap bitmap, ImageView imageView, @DrawableRes int placeholderRes) {
        engine.loadBitmapCircle(view, bitmap, imageView, placeholderRes);
    }

    public void loadBackgroundWithPalette(Context context, String url, View view, ColorCallback colorCallback) {
        engine.loadBackgroundWithPalette(context, url, view, colorCallback);
    }

    public void loadImageWithColorCallback(Context context, String url, ImageView imageView, ColorCallback colorCallback) {
        engine.loadImageWithColorCallback(context, url, imageView, colorCallback);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        engine.loadImage(context, url, imageView);
    }

    public void loadImageWithHeaders(Context context, String url, ImageView imageView, HashMap<String, String> headers) {
        engine.loadImageWithHeaders(context, url, imageView, headers);
    }

    public void loadBitmap(Context context, String url, BitmapCallback bitmapCallback) {
        // The callback receives only successfully decoded bitmaps, through CallbackBitmapTarget.
        engine.loadBitmap(context, url, bitmapCallback);
    }

    public void loadResized(Context context, String url, int width, int height, ImageView imageView) {
        engine.loadResized(context, url, width, height, imageView);
    }

    public void loadImageBlurred(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes,
                                 int strokeWidth, @ColorInt int strokeColor) {
        engine.loadImageBlurred(context, url, imageView, placeholderRes, strokeWidth, strokeColor);
    }

    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }
}
