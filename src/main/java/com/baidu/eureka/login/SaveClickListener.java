/*
 * Passes the crop screen's save click to ImageCropActivity.cropAndSave, which compresses the crop
 * on a background task.
 */
package com.baidu.eureka.login;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 保存监听器
 */
@Instrumented
class SaveClickListener implements View.OnClickListener {

    final ImageCropActivity activity;

    SaveClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // Returns at once; the activity finishes later from CropCompressTask.onPostExecute.
        activity.cropAndSave();
        XrayTraceInstrument.exitViewOnClick();
    }
}
