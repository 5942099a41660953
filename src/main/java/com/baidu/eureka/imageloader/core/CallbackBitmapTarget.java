/*
 * Glide target that hands a finished bitmap load straight to a BitmapCallback instead of attaching
 * it to any view.
 */
package com.baidu.eureka.imageloader.core;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CallbackBitmapTarget extends SimpleTarget<Bitmap> {

    final GlideImageLoader loader;
    final BitmapCallback callback;

    CallbackBitmapTarget(GlideImageLoader loader, BitmapCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // Only successful loads reach the callback, because this target overrides nothing for the
        // start, failure or clearing of a load.
        callback.onBitmapLoaded(resource);
    }
}
