/*
 * Sets the clicked view's background to opaque light grey 0xFFEDEDED, between tracing enter and
 * exit calls. Only the clicked view is touched; the stored holder is not read here.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class ItemHighlightClickListener implements View.OnClickListener {
    final FeedbackInputActivity.FeedbackInputHolder owner;

    ItemHighlightClickListener(FeedbackInputActivity.FeedbackInputHolder o) {
        this.owner = o;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        v.setBackgroundColor(0xFFEDEDED);
        XrayTraceInstrument.exitViewOnClick();
    }
}
