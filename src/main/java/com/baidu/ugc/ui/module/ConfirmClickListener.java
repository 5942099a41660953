/*
 * Handles the confirm-and-exit click. It backs up the current draft through DraftManager, gives
 * UgcSdk result code 1 with no data for the module's activity, cancels the module's dialog and
 * finishes the activity. All of this runs between the Xray trace enter and exit calls.
 */
package com.baidu.ugc.ui.module;

import android.view.View;

import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/** 确定并退出录制按钮的监听器 */
@Instrumented
class ConfirmClickListener implements View.OnClickListener {

    /** 所属的录制模块 */
    final RecordModule controller;

    /**
     * 构造方法
     *
     * @param controller 监听器所属的录制模块
     */
    ConfirmClickListener(RecordModule controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0) {
        XrayTraceInstrument.enterViewOnClick(this, arg0);
        // 处理用户确定按钮
        DraftManager.getInstance().backupDraft(1, false, true);
        UgcSdk.getInstance().setResult(controller.activity, 1, null);
        controller.dialog.cancel();
        // Finishing comes last, after the result is set and the dialog is cancelled.
        controller.activity.finish();
        XrayTraceInstrument.exitViewOnClick();
    }
}
