package com.baidu.eureka.videoclip.publish;

import android.content.Intent;
import android.view.View;

import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.videoclip.cover.SelectCoverActivity;
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 发布页面、点击监听器
 */
@Instrumented
class PublishClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    PublishClickListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        // Clicks that uploadHelper reports as a double click are dropped, but the trace exit must
        // still run before returning.
        if (activity.uploadHelper.isDoubleClick()) {
            XrayTraceInstrument.exitViewOnClick();
            return;
        }
        if (view == activity.tagLayout) {
            activity.openLessonTagPicker();
        } else if (view == activity.wordLayout) {
            // At most 5 lemmas may be attached, and the same 5 fills the limit message: with 4
            // words the search screen opens, with 5 only the toast shows.
            if (activity.getWordCount() >= 5) {
                ToastUtils.showShort(activity, String.format(activity.getString(R.string.publish_max_lemma_count), 5));
            } else {
                // The chosen word comes back to the activity's result handling under REQUEST_WORD.
                activity.startActivityForResult(new Intent(activity, WordSearchActivity.class), VideoPublishActivity.REQUEST_WORD);
            }
        } else if (view == activity.saveDraftButton) {
            activity.saveDraft();
        } else if (view == activity.publishButton || view == activity.publishButton2) {
            // With no network nothing is published, and this early return has to close the trace
            // itself.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.showShort(activity.getApplicationContext(), R.string.sapi_common_network_unavailable);
                XrayTraceInstrument.exitViewOnClick();
                return;
            }
            if (NetworkUtils.isNotWifi(activity)) {
                // 网络已连接且为移动网络
                if (activity.isUploadWhenNoWifi()) {
                    // 设置了无wifi上也上传
                    activity.publish();
                    ToastUtils.showShort(activity.getApplicationContext(), R.string.using_nowifi_upload);
                } else {
                    activity.showNoWifiDialog();
                }
            } else {
                activity.publish();
            }
        } else if (view == activity.selectCoverView) {
            activity.startActivityForResult(SelectCoverActivity.createIntent(activity, activity.draft.getFilePath(), activity.draft.getScale()),
                    VideoPublishActivity.REQUEST_COVER);
        } else if (view == activity.coverImage) {
            PublishVideoPreviewActivity.start(activity, activity.draft.getFilePath(), false);
        } else if (view == activity.saveLocalButton) {
            activity.copyrightCheckBox.setChecked(!activity.copyrightCheckBox.isChecked());
        } else if (view == activity.titleEdit) {
            // The title is focused through the activity only while the draft is locked; otherwise
            // nothing more happens here.
            if (activity.draft.isLocked()) {
                activity.focusTitle();
            }
        } else if (view == activity.descEdit) {
            activity.focusDesc();
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
