/*
 * Glide target for loadImageWithColorCallback. The first decode of the url is not shown; it is
 * handed to Palette, which works asynchronously and then calls the listener. The listener asks
 * selectSwatch for a color and reports it to the optional callback. If the view's tag still equals
 * the url, it posts a second load of the same url through BlurTransformation into an
 * ImageBitmapTarget, which is what fills the ImageView.
 */
package com.baidu.eureka.imageloader.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.eureka.imageloader.glide.Transformations;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PaletteImageViewTarget extends SimpleTarget<Bitmap> {

    final GlideImageLoader loader;
    final ColorCallback colorCallback;
    final String url;
    final ImageView imageView;
    final Context context;

    PaletteImageViewTarget(GlideImageLoader loader, ColorCallback colorCallback, String url, ImageView imageView, Context context) {
        this.loader = loader;
        this.colorCallback = colorCallback;
        this.url = url;
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        new Palette.Builder(resource)
                .generate(palette -> {
                    Palette.Swatch swatch = loader.selectSwatch(palette);

                    // An image with no usable swatch ends here, so neither the callback nor the
                    // reload runs, and the view keeps whatever it showed before.
                    if (swatch == null) {
                        return;
                    }
                    int color = swatch.getRgb();
                    if (colorCallback != null) {
                        colorCallback.onColorExtracted(color);
                    }

                    ColorDrawable fgColor = new ColorDrawable(color);
                    fgColor.setAlpha(156);

                    // Only reload if the view is still bound to the same url
                    if (!TextUtils.isEmpty(url) && url.equals(imageView.getTag())) {
                        imageView.post(() -> {
                            // The check happens when the posted runnable runs, since the Activity
                            // may be destroyed after posting. Non-Activity contexts always reload.
                            if (context instanceof Activity) {
                                if (((Activity) context).isDestroyed())
                                    return;
                            }
                            Glide.with(context)
                                    .load(url)
                                    .asBitmap()
                                    .transform(new Transformations.BlurTransformation(context, 3, 2))
                                    .into(new ImageBitmapTarget(this, imageView));
                        });
                    }
                });
    }
}
