/*
 * Handles clicks on the third picture slot of FeedbackEditActivity and does nothing while
 * activity.locked is set. If three pictures exist, it opens picture 2: from the path under key "2"
 * when one exists, otherwise from picData. Otherwise it starts choosing a picture.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.ufosdk.util.LogUtil;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class ThirdPicClickListener implements View.OnClickListener {
    final FeedbackEditActivity activity;

    ThirdPicClickListener(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        if (activity.locked) {
            XrayTraceInstrument.exitViewOnClick();
            return;
        }
        if (activity.picData.size() >= 3) {
            LogUtil.log("picShotLayout3 --> to browse picture!");
            String path = activity.picPaths.get("2");
            // A null or empty path falls back to the in-memory picData entry.
            if (path == null || path.length() == 0) {
                activity.showPicture(
                        activity.picData.get(2),
                        false, 2);
            } else {
                FeedbackEditActivity.openPicturePath(
                        activity,
                        path,
                        2);
            }
        } else {
            // The target index is the current picture count, not 2. With one picture, tapping here
            // chooses into slot 1, so no gap is left between pictures.
            FeedbackEditActivity.choosePicture(
                    activity,
                    activity.picData.size());
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
