/*
 * Consumer of a decoded Bitmap that sets it on the ImageView fixed at construction; a null Bitmap
 * is skipped, so the view keeps whatever image it already shows.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;

/**
 * Shows a decoded cover thumbnail in its cell.
 */
class ImageConsumer implements Consumer<Bitmap> {
    final CoverAdapter adapter;
    final ImageView imageView;

    ImageConsumer(CoverAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
