/*
 * Forwards a click to the manager's listener as an error-state click, wrapped in trace enter and
 * exit calls. The manager's listener must be set before the first click.
 */
package com.baidu.eureka.base.activity;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class AacErrorClickListener implements View.OnClickListener {
    final BaseAACLayoutManager manager;

    AacErrorClickListener(BaseAACLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        manager.listener.onErrorClick(v);
        XrayTraceInstrument.exitViewOnClick();
    }
}
