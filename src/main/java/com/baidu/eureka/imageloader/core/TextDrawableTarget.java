/*
 * Glide target that places a loaded bitmap on one side of a TextView as a compound drawable, with
 * the side chosen by the position it was built with.
 */
package com.baidu.eureka.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class TextDrawableTarget extends SimpleTarget<Bitmap> {

    final GlideImageLoader loader;
    final int position;
    final TextView textView;
    final Context context;

    TextDrawableTarget(GlideImageLoader loader, int position, TextView textView, Context context) {
        this.loader = loader;
        this.position = position;
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // setCompoundDrawablesWithIntrinsicBounds replaces all four sides, so the other three are
        // cleared. An unknown position leaves the view unchanged.
        switch (position) {
            // setCompoundDrawablesWithIntrinsicBounds takes its arguments as left, top, right,
            // bottom, which differs from the constants' numbering: RIGHT (2) fills the third
            // argument and TOP (3) the second.
            case ImageLoader.LEFT:
                // Each case wraps the bitmap in a BitmapDrawable with the context's resources so
                // it is scaled for display density, and the drawable's intrinsic size sets its
                // bounds.
                textView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), resource), null, null, null);
                break;
            case ImageLoader.RIGHT:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(context.getResources(), resource), null);
                break;
            case ImageLoader.TOP:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), resource), null, null);
                break;
            case ImageLoader.BOTTOM:
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, new BitmapDrawable(context.getResources(), resource));
                break;
            default:
                break;
        }
    }
}
