/*
 * Glide-backed implementation of ImageLoaderEngine. Each method builds one Glide request from a
 * context, a model (url string, local File, drawable resource, Bitmap or GlideUrl) and options,
 * then sends the result into an ImageView or into one of this package's custom targets. Most
 * methods return silently when a required argument is null. The text, palette and bitmap-callback
 * paths finish in those targets' onResourceReady rather than here. The palette targets call back
 * into selectSwatch, which is why this instance is passed to them.
 */
package com.baidu.eureka.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.imageloader.glide.Transformations;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class GlideImageLoader implements ImageLoaderEngine {

    /**
     * The url is a local file path wrapped in a File. CenterCrop runs before RoundTransformation,
     * so the rounding receives the already cropped bitmap. Because of asBitmap and dontAnimate,
     * the bitmap is set with no fade.
     */
    @Override
    public void loadFileNoAnimate(Context context, String url, ImageView imageView, int flag, int... radii) {
        if (context == null || url == null || imageView == null) return;
        Glide.with(context).load(new File(url))
                .asBitmap()
                .dontAnimate()
                .transform(new CenterCrop(context), new Transformations.RoundTransformation(context, flag, radii))
                .into(imageView);
    }

    /**
     * Same file load and transform chain as loadFileNoAnimate, but without asBitmap, so Glide's
     * default drawable request is used and the result fades in.
     */
    @Override
    public void loadFileCrossFade(Context context, String url, ImageView imageView, int flag, int... radii) {
        if (context == null || url == null || imageView == null) return;
        Glide.with(context).load(new File(url))
                .crossFade()
                .transform(new CenterCrop(context), new Transformations.RoundTransformation(context, flag, radii))
                .into(imageView);
    }

    /**
     * One resource serves both as the placeholder while loading and as the fallback on error.
     */
    @Override
    public void loadImageWithPlaceholderCrossFade(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes, int flag, int... radii) {
        if (context == null || url == null || imageView == null) return;
        Glide.with(context).load(url)
                .crossFade()
                .error(placeholderRes)
                .placeholder(placeholderRes)
                .transform(new CenterCrop(context), new Transformations.RoundTransformation(context, flag, radii))
                .into(imageView);
    }

    @Override
    public void loadImageCrossFade(Context context, String url, ImageView imageView, int flag, int... radii) {
        if (context == null || url == null || imageView == null) return;
        Glide.with(context).load(url)
                .crossFade()
                .transform(new CenterCrop(context), new Transformations.RoundTransformation(context, flag, radii))
                .into(imageView);
    }

    /**
     * Loads an Android drawable resource id instead of a url. The context is used without a null
     * check, so it must be non-null.
     */
    @Override
    public void loadResourceCrossFade(Context context, int drawableRes, ImageView imageView, int flag, int... radii) {
        Glide.with(context).load(drawableRes)
                .crossFade()
                .transform(new CenterCrop(context), new Transformations.RoundTransformation(context, flag, radii))
                .into(imageView);
    }

    @Override
    public void loadImageAsBitmap(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes, boolean crossFade) {
        if (context == null || url == null || imageView == null) return;
        Glide.with(context).load(url)
                .asBitmap()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.NONE keeps this image out of Glide's disk cache for both reads and writes,
     * so each load refetches the url. The memory cache is still used.
     */
    @Override
    public void loadImageNoDiskCache(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes) {
        Glide.with(context).load(url)
                .asBitmap()
                .placeholder(placeholderRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(placeholderRes)
                .into(imageView);
    }

    @Override
    public void loadCircleImage(View view, String url, ImageView imageView, @DrawableRes int placeholderRes) {
        if (view == null || url == null || imageView == null) return;
        // The request is bound to the view's context, which the null check above guarantees can be
        // reached.
        Glide.with(view.getContext()).load(url)
                .asBitmap()
                .error(placeholderRes)
                .placeholder(placeholderRes)
                .transform(new Transformations.CircleTransform(view.getContext()))
                .into(imageView);
    }

    @Override
    public void loadTextDrawable(Context context, String url, TextView textView, int position, @DrawableRes int placeholderRes) {
        if (context == null || url == null || textView == null) {
            return;
        }
        // The request ends in a TextDrawableTarget rather than in the view, so the circle-cropped
        // bitmap becomes a compound drawable on the side given by position.
        Glide.with(context).load(url)
                .asBitmap()
                .transform(new Transformations.CircleTransform(context))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(new TextDrawableTarget(this, position, textView, context));
        // Reassigns the view's current text right after the request is queued; the drawable
        // arrives later through the target.
        textView.setText(textView.getText());
    }

    @Override
    public void loadBitmap(Context context, String url, BitmapCallback callback) {
        // TextUtils.isEmpty rejects both a null url and an empty one here, while most other
        // methods reject only null.
        if (context == null || TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new CallbackBitmapTarget(this, callback));
    }

    @Override
    public void loadBitmapCircle(View view, Bitmap bitmap, ImageView imageView, @DrawableRes int placeholderRes) {
        Glide.with(view.getContext()).load(bitmap)
                .asBitmap()
                .transform(new Transformations.CircleTransform(view.getContext()))
                .error(placeholderRes)
                .placeholder(placeholderRes)
                .into(imageView);
    }

    @Override
    public void loadResized(Context context, String url, int width, int height, ImageView imageView) {
        if (context == null || url == null || imageView == null) {
            return;
        }
        // override asks Glide to size the decoded image to width x height pixels instead of to the
        // ImageView's measured size.
        Glide.with(context)
                .load(url)
                .override(width, height)
                .into(imageView);
    }

    @Override
    public void loadImageBlurred(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes,
                                 int strokeWidth, @ColorInt int strokeColor) {
        if (context == null || url == null || imageView == null) return;
        // strokeWidth and strokeColor are passed to CircleStrokeTransform; bitmapTransform
        // applies only that transform.
        Glide.with(context).load(url)
                .crossFade()
                .placeholder(placeholderRes)
                .bitmapTransform(new CircleStrokeTransform(context, strokeWidth, strokeColor))
                .error(placeholderRes)
                .into(imageView);
    }

    @Override
    public void loadImageWithColorCallback(Context context, String url, ImageView imageView, ColorCallback colorCallback) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) return;
        // The url is stored as the view's tag so that PaletteImageViewTarget can later tell
        // whether this view has since been given another url. A newer call overwrites the tag and
        // stops the older reload.
        imageView.setTag(url);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new PaletteImageViewTarget(this, colorCallback, url, imageView, context));
    }

    @Override
    public void loadBackgroundWithPalette(Context context, String url, View view, ColorCallback colorCallback) {
        if (context == null || TextUtils.isEmpty(url) || view == null) return;
        // Uses the same tag bookkeeping as loadImageWithColorCallback, which
        // PaletteViewBackgroundTarget checks later.
        view.setTag(url);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new PaletteViewBackgroundTarget(this, colorCallback, url, view, context));
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || url == null || imageView == null) return;
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImageWithHeaders(Context context, String url, ImageView imageView, HashMap<String, String> headers) {
        if (context == null || url == null || imageView == null) return;
        // Each map entry becomes a request header carried by the GlideUrl. headers must be
        // non-null because the loop reads it directly; an empty map adds no headers.
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        GlideUrl glideUrl = new GlideUrl(url, builder.build());

        Glide.with(context)
                .load(glideUrl)
                .into(imageView);
    }

    // Returns the first available swatch in order of preference
    Palette.Swatch selectSwatch(Palette palette) {
        // Tries vibrant, light vibrant, dark vibrant, light muted, dark muted, then muted. A null
        // result means the palette found none of the six, and both palette targets then stop
        // without a callback.
        if (palette.getVibrantSwatch() != null) {
            return palette.getVibrantSwatch();
        } else if (palette.getLightVibrantSwatch() != null) {
            return palette.getLightVibrantSwatch();
        } else if (palette.getDarkVibrantSwatch() != null) {
            return palette.getDarkVibrantSwatch();
        } else if (palette.getLightMutedSwatch() != null) {
            return palette.getLightMutedSwatch();
        } else if (palette.getDarkMutedSwatch() != null) {
            return palette.getDarkMutedSwatch();
        } else if (palette.getMutedSwatch() != null) {
            return palette.getMutedSwatch();
        }
        return null;
    }

}
