/*
 * Rx observer that refreshes the activity's cover image once a bitmap arrives, loading the file at
 * activity.coverPath into coverImage with the publish cover corner radius and no animation; errors
 * are only printed.
 */
package com.baidu.eureka.videoclip.publish;

import android.graphics.Bitmap;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.videoclip.R;

import io.reactivex.observers.DisposableObserver;

/**
 * 加载封面
 */
class CoverBitmapObserver extends DisposableObserver<Bitmap> {
    final VideoPublishActivity activity;

    CoverBitmapObserver(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Bitmap bitmap) {
        // The emitted bitmap itself is never drawn; it only triggers a reload, and the picture
        // shown is read from the path held in coverPath.
        if (bitmap != null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadFileNoAnimate(activity, activity.coverPath, activity.coverImage,
                    activity.getResources().getDimensionPixelSize(R.dimen.publish_cover_radius), new int[0]);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
