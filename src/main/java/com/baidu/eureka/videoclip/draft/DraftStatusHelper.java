package com.baidu.eureka.videoclip.draft;

import android.support.annotation.StringRes;

import com.baidu.eureka.videoclip.R;

/**
 * The text shown for a draft's publish status (Draft.getStatus(): 0 publishing, 1 failed).
 */
public final class DraftStatusHelper {

    private DraftStatusHelper() {
    }

    @StringRes
    public static int toLevel(int status) {
        return status == 1 ? R.string.failed_publish : R.string.video_uploading;
    }
}
