/*
 * Glide target for loadBackgroundWithPalette, shaped like PaletteImageViewTarget but aimed at a
 * view's background. The first decode only feeds Palette, and the chosen swatch color goes to the
 * optional callback. A posted reload of the same url is then blurred and masked before
 * ViewBackgroundTarget sets it as the background. The reload is skipped when no swatch is found or
 * when the view's tag no longer matches the url.
 */
package com.baidu.eureka.imageloader.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.imageloader.glide.Transformations;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PaletteViewBackgroundTarget extends SimpleTarget<Bitmap> {

    final GlideImageLoader loader;

    final ColorCallback colorCallback;
    final String url;
    final View view;
    final Context context;

    PaletteViewBackgroundTarget(GlideImageLoader loader, ColorCallback colorCallback, String url, View view, Context context) {
        this.loader = loader;
        this.colorCallback = colorCallback;
        this.url = url;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        new Palette.Builder(resource)
                .generate(palette -> {
                    // Swatch choice goes through the loader, so both palette targets follow the
                    // same preference order.
                    Palette.Swatch swatch = loader.selectSwatch(palette);

                    if (swatch == null) {
                        return;
                    }
                    int color = swatch.getRgb();
                    if (colorCallback != null) {
                        colorCallback.onColorExtracted(color);
                    }

                    ColorDrawable fgColor = new ColorDrawable(color);
                    // Alpha 156 of 255 leaves the swatch color about 61% opaque for the first
                    // mask.
                    fgColor.setAlpha(156);

                    // Only reload if the view is still bound to the same url
                    if (!TextUtils.isEmpty(url) && url.equals(view.getTag())) {
                        view.post(() -> {
                            // Posted so the reload starts from the view's message queue after the
                            // palette listener has returned.
                            // Glide.with throws for a destroyed Activity, so the reload is dropped
                            // once the Activity is gone.
                            if (context instanceof Activity) {
                                if (((Activity) context).isDestroyed())
                                    return;
                            }
                            // Transformations run in the listed order: blur with arguments 20 and
                            // 2, then the swatch-color mask, then a mask of black at alpha 0x66
                            // (102 of 255, about 40%).
                            Glide.with(context)
                                    .load(url)
                                    .asBitmap()
                                    .transform(new Transformations.BlurTransformation(context, 20, 2),
                                            new Transformations.MaskTransformation(context, fgColor),
                                            new Transformations.MaskTransformation(context, new ColorDrawable(Color.parseColor("#66000000"))))
                                    .into(new ViewBackgroundTarget(this, view, context));
                        });
                    }
                });
    }
}
