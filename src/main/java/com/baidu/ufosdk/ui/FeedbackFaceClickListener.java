/*
 * Forwards each click on the views it is attached to in FeedbackFacePageActivity to the activity's
 * handleClick. The call is bracketed by the Xray trace enter and exit calls.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * FeedbackFacePageActivity中的点击事件
 *
 */
@Instrumented
class FeedbackFaceClickListener implements View.OnClickListener {

    final FeedbackFacePageActivity activity;

    FeedbackFaceClickListener(FeedbackFacePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View classficationView) {
        XrayTraceInstrument.enterViewOnClick(this, classficationView);
        activity.handleClick();
        XrayTraceInstrument.exitViewOnClick();
    }
}
