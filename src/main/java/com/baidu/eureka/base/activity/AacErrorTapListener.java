/*
 * Sends a tap to the manager's listener through onErrorClick, with trace enter and exit calls on
 * either side. The listener must already be non-null when the tap comes in.
 */
package com.baidu.eureka.base.activity;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class AacErrorTapListener implements android.view.View.OnClickListener {
    final BaseAACLayoutManager manager;

    AacErrorTapListener(BaseAACLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        manager.listener.onErrorClick(v);
        XrayTraceInstrument.exitViewOnClick();
    }
}
