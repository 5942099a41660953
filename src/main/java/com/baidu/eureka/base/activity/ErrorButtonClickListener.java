/*
 * Relays a click to the error-state callback of the listener stored on the given
 * BaseLayoutManager, with the Xray enter and exit hooks around the call.
 */
package com.baidu.eureka.base.activity;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class ErrorButtonClickListener implements View.OnClickListener{
    final BaseLayoutManager layoutManager;

    ErrorButtonClickListener(BaseLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // The listener is read when the click happens, not when this object is built.
        layoutManager.listener.onErrorClick(v);
        XrayTraceInstrument.exitViewOnClick();
    }
}
