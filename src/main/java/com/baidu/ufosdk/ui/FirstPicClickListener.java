/*
 * Handles clicks on the first picture slot of FeedbackEditActivity and does nothing while
 * activity.locked is set. If at least one picture exists, it opens picture 0: from the file path
 * stored under key "0" when one exists, otherwise from the in-memory picData entry. With no
 * pictures, it starts choosing a picture for slot 0.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.ufosdk.util.LogUtil;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class FirstPicClickListener implements View.OnClickListener {
    final FeedbackEditActivity activity;

    FirstPicClickListener(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // The tracing span must be closed on this early return as well.
        if (activity.locked) {
            XrayTraceInstrument.exitViewOnClick();
            return;
        }
        if (activity.picData.size() >= 1) {
            LogUtil.log("picShotLayout1--> to browse picture!");
            String path = activity.picPaths.get("0");
            // A missing or empty path means the picture is shown from picData instead of from a
            // file.
            if (path == null || path.length() == 0) {
                activity.showPicture(
                        activity.picData.get(0),
                        false, 0);
            } else {
                // 打开原规格图片
                FeedbackEditActivity.openPicturePath(activity, path, 0);
            }
        } else {
            FeedbackEditActivity.choosePicture(activity, 0);
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
