/*
 * Rx mapping step that takes the frame at time 0 from the activity's videoMeta, saves it as a JPEG
 * in the select-cover directory and records that file's path in activity.coverPath. The videoPath
 * argument is not read.
 */
package com.baidu.eureka.videoclip.publish;

import android.graphics.Bitmap;

import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.videoclip.cover.CoverImageWriter;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;

import timber.log.Timber;

import io.reactivex.functions.Function;

import java.io.File;

/**
 * 获取第一帧，作为封面
 */
class CoverFrameFunction implements Function<String, Bitmap> {
    final VideoPublishActivity activity;

    CoverFrameFunction(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap apply(String videoPath) {
        Bitmap bitmap = activity.videoMeta.getFrame(0L);
        File dir = PublishDraftManager.getSelectCoverDir();
        if (dir != null) {
            // The millisecond timestamp gives each saved default cover its own name, e.g.
            // default_<millis>.jpeg.
            File file = new File(dir, "default_" + System.currentTimeMillis() + ".jpeg");
            activity.coverPath = file.getAbsolutePath();
            CoverImageWriter.saveBitmap(bitmap, file);
        } else {
            Timber.e("failed to get root directory for select cover");
            ToastUtils.showShort(activity, R.string.cannot_use_sdcard);
            return null;
        }
        return bitmap;
    }
}
