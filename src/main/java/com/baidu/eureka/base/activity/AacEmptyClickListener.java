/*
 * Forwards a click on the view it is attached to into the manager's listener as an empty-state
 * click. The call is wrapped in trace enter and exit calls, and the listener must be non-null when
 * the click arrives.
 */
package com.baidu.eureka.base.activity;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class AacEmptyClickListener implements android.view.View.OnClickListener {
    final BaseAACLayoutManager manager;

    AacEmptyClickListener(BaseAACLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        manager.listener.onEmptyClick(v);
        XrayTraceInstrument.exitViewOnClick();
    }
}
