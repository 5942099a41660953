/*
 * Closes the example overlay when its container is tapped, by calling showExample(false) on the
 * owning fragment between the trace enter and exit calls.
 */
package com.baidu.eureka.page.authentication;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class ExampleCloseClickListener implements View.OnClickListener {
    final AuthEntryCertFragment fragment;

    ExampleCloseClickListener(AuthEntryCertFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        fragment.showExample(false);
        XrayTraceInstrument.exitViewOnClick();
    }
}
