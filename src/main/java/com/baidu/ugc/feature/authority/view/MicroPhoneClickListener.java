/*
 * Forwards a microphone-button click on AuthorityConfigView to that view's ButtonClickListener,
 * wrapped in trace enter and exit calls.
 */
package com.baidu.ugc.feature.authority.view;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class MicroPhoneClickListener implements View.OnClickListener {
    final AuthorityConfigView owner;

    MicroPhoneClickListener(AuthorityConfigView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        // A click before any listener is set does nothing beyond the trace calls.
        if (owner.buttonClickListener != null) {
            owner.buttonClickListener.onMicroPhoneClick();
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
