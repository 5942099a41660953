/*
 * Click handler that cancels the recording module's dialog. The cancel call sits between the Xray
 * trace enter and exit calls, so the instrumentation sees the whole click.
 */
package com.baidu.ugc.ui.module;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/** 取消按钮的点击监听器，关闭对话框 */
@Instrumented
class CancelClickListener implements View.OnClickListener {

    /** 所属的录制模块 */
    final RecordModule controller;

    /**
     * 构造方法
     *
     * @param controller 监听器所属的录制模块
     */
    CancelClickListener(RecordModule controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0) {
        XrayTraceInstrument.enterViewOnClick(this, arg0);
        // The dialog is read from the module when the click happens, so the module must have
        // created it before this listener can fire.
        controller.dialog.cancel();
        XrayTraceInstrument.exitViewOnClick();
    }
}
