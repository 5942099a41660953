/*
 * Click handler that cancels the owning RecordModule's dialog, with the cancel placed between the
 * paired Xray enter and exit trace calls.
 */
package com.baidu.ugc.ui.module;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 对话框的取消按钮
 */
@Instrumented
class RecordCancelListener implements View.OnClickListener {
    final RecordModule owner;
    RecordCancelListener(RecordModule module){
        owner = module;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        owner.dialog.cancel();
        XrayTraceInstrument.exitViewOnClick();
    }
}
