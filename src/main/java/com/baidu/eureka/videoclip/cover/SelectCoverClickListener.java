/*
 * Routes clicks on the cover screen: the confirm button calls confirmSelection, the back button
 * finishes the activity, and other views are ignored. Views are matched by identity against the
 * activity's button fields, and every click sits between paired tracing enter and exit calls.
 */
package com.baidu.eureka.videoclip.cover;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class SelectCoverClickListener implements View.OnClickListener {
    final SelectCoverActivity activity;

    SelectCoverClickListener(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        if (view == activity.confirmButton) {
            activity.confirmSelection();
        } else if (view == activity.backButton) {
            activity.finish();
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
