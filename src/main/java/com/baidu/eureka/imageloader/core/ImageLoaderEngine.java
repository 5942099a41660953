/*
 * Package-private contract that ImageLoader forwards every call to; GlideImageLoader implements
 * it. Every method returns void, and results arrive later, either in the given view or through a
 * BitmapCallback or ColorCallback.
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

interface ImageLoaderEngine {

    /**
     * radii is a varargs array handed, together with flag, to the rounding transformation. Callers
     * may pass no values, which yields an empty array.
     */
    void loadFileNoAnimate(Context context, String filePath, ImageView imageView, int flag, int... radii);

    void loadFileCrossFade(Context context, String filePath, ImageView imageView, int flag, int... radii);

    void loadImageWithPlaceholderCrossFade(Context context, String url, ImageView imageView,
                                           @DrawableRes int placeholderRes, int flag, int... radii);

    void loadImageCrossFade(Context context, String url, ImageView imageView, int flag, int... radii);

    void loadResourceCrossFade(Context context, int res, ImageView imageView, int flag, int... radii);

    void loadImageNoDiskCache(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes);

    void loadCircleImage(View view, String url, ImageView imageView, @DrawableRes int placeholderRes);

    void loadImageAsBitmap(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes, boolean crossFade);

    /**
     * position is one of ImageLoader.LEFT, RIGHT, TOP or BOTTOM.
     */
    void loadTextDrawable(Context context, String url, TextView textView, int position, @DrawableRes int placeholderRes);

    void loadBitmapCircle(View view, Bitmap bitmap, ImageView imageView, @DrawableRes int placeholderRes);

    /**
     * colorCallback may be null; both palette targets check it before calling.
     */
    void loadBackgroundWithPalette(Context context, String url, View view, ColorCallback colorCallback);

    void loadImageWithColorCallback(Context context, String url, ImageView imageView, ColorCallback colorCallback);

    void loadImage(Context context, String url, ImageView imageView);

    /**
     * Each header entry is sent along with the request for url.
     */
    void loadImageWithHeaders(Context context, String url, ImageView imageView, HashMap<String, String> headers);

    void loadBitmap(Context context, String url, BitmapCallback bitmapCallback);

    void loadResized(Context context, String url, int width, int height, ImageView imageView);

    void loadImageBlurred(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes, int strokeWidth, @ColorInt int strokeColor);
}
