/*
 * Final target of the blurred reload in PaletteImageViewTarget; it puts the finished bitmap
 * straight into the image view.
 */
package com.baidu.eureka.imageloader.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageBitmapTarget extends SimpleTarget<Bitmap> {

    final PaletteImageViewTarget parentTarget;
    final ImageView imageView;

    ImageBitmapTarget(PaletteImageViewTarget parentTarget, ImageView imageView) {
        this.parentTarget = parentTarget;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The glideAnimation argument is ignored, so the bitmap appears at once with no
        // transition.
        imageView.setImageBitmap(resource);
    }
}
