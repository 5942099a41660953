/*
 * Forwards a click to the layout manager's listener as an empty-state click, wrapped in trace
 * enter and exit calls. The listener must already be set when the click arrives.
 */
package com.baidu.eureka.base.activity;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class LayoutEmptyClickListener implements View.OnClickListener {
    final BaseLayoutManager manager;

    LayoutEmptyClickListener(BaseLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        manager.listener.onEmptyClick(v);
        XrayTraceInstrument.exitViewOnClick();
    }
}
