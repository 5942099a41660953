/*
 * Handles the crop screen's cancel button by ending ImageCropActivity with RESULT_CANCELED and no
 * data.
 */
package com.baidu.eureka.login;

import android.app.Activity;
import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 取消监听器
 */
@Instrumented
class CancelClickListener implements View.OnClickListener {

    final ImageCropActivity activity;

    CancelClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // The result is set before finish so the calling activity receives the cancel code.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        XrayTraceInstrument.exitViewOnClick();
    }
}
