package com.baidu.eureka.framework.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.eureka.imageloader.core.ImageLoader;

/**
 * Image setters for bound ImageViews.
 */
public class ImageBindingAdapter {

    public static void setImageRes(ImageView imageView, int resId) {
        setImageResource(imageView, resId);
    }

    /**
     * A resource id of 0 or below leaves the image as it is.
     */
    public static void setImageResource(ImageView imageView, int resId) {
        if (resId > 0) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * An empty url shows the placeholder; otherwise the image is loaded with the given corner
     * radius in pixels (0 for square corners).
     */
    public static void setImageUrl(ImageView imageView, String url, int placeholderRes, float radius, boolean skipMemoryCache) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(imageView, placeholderRes);
        } else if (radius > 0) {
            ImageLoader.getInstance().loadImageCrossFade(imageView.getContext(), url, imageView, (int) radius);
        } else {
            ImageLoader.getInstance().loadImage(imageView.getContext(), url, imageView);
        }
    }

    public static void loadImage(ImageView imageView, String url, int placeholderRes, float radius, boolean skipMemoryCache) {
        setImageUrl(imageView, url, placeholderRes, radius, skipMemoryCache);
    }
}
