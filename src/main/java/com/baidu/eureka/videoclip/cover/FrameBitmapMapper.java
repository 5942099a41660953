/*
 * Maps an Rx emission to the preview frame at the fixed timeUs and ignores the emitted value. The
 * preview size is read when apply runs, not at construction.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

class FrameBitmapMapper implements Function<Long, Bitmap> {
    final SelectCoverActivity activity;
    final long timeUs;

    FrameBitmapMapper(SelectCoverActivity activity, long timeUs) {
        this.activity = activity;
        this.timeUs = timeUs;
    }

    @Override
    public Bitmap apply(Long position) {
        return activity.frameRetriever.getScaledFrame(timeUs, activity.previewWidth, activity.previewHeight);
    }
}
