/*
 * Handles clicks on the second picture slot of FeedbackEditActivity and does nothing while
 * activity.locked is set. If at least two pictures exist, it opens picture 1: from the path under
 * key "1" when one exists, otherwise from picData. Otherwise it starts choosing a picture.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.ufosdk.util.LogUtil;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class SecondPicClickListener implements View.OnClickListener {
    final FeedbackEditActivity activity;

    SecondPicClickListener(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        if (activity.locked) {
            XrayTraceInstrument.exitViewOnClick();
            return;
        }
        if (activity.picData.size() >= 2) {
            LogUtil.log("picShotLayout2 --> to browse picture!");
            String path = activity.picPaths.get("1");
            // A null or empty path falls back to the in-memory picData entry.
            if (path == null || path.length() == 0) {
                activity.showPicture(
                        activity.picData.get(1),
                        false, 1);
            } else {
                FeedbackEditActivity.openPicturePath(
                        activity,
                        path,
                        1);
            }
        } else {
            // The target index is the current picture count, not 1. With no pictures, tapping this
            // slot chooses into slot 0, so slots fill in order.
            FeedbackEditActivity.choosePicture(
                    activity,
                    activity.picData.size());
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
