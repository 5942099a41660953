/*
 * Handles a draft upload's outcome for the publish activity. Both outcomes first call
 * readIntentExtras. Success then posts the draft on RxBus under code 8000, finishes the page and
 * calls BaseActivity.clearActivities, while failure only shows a toast and leaves the page open.
 */
package com.baidu.eureka.videoclip.publish;

import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.upload.VideoDraftManager;
import com.baidu.ugc.ui.activity.BaseActivity;

class VideoUploadCallback implements VideoDraftManager.DraftListener {
    final VideoPublishActivity activity;

    VideoUploadCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Draft draft) {
        activity.readIntentExtras();
        RxBus.getInstance().post(8000, draft);
        activity.finish();
        BaseActivity.clearActivities();
    }

    @Override
    public void onFailure(Draft draft) {
        activity.readIntentExtras();
        ToastUtils.showShort(activity, R.string.failed_upload_video);
    }
}
