/*
 * Final target of the palette background reload; it sets the blurred, masked bitmap as the view's
 * background.
 */
package com.baidu.eureka.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ViewBackgroundTarget extends SimpleTarget<Bitmap> {

    final PaletteViewBackgroundTarget parentTarget;
    final View view;
    final Context context;

    ViewBackgroundTarget(PaletteViewBackgroundTarget parentTarget, View view, Context context) {
        this.parentTarget = parentTarget;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The BitmapDrawable takes the context's resources for density, and View.setBackground
        // requires API level 16 or higher.
        view.setBackground(new BitmapDrawable(context.getResources(), resource));
    }
}
