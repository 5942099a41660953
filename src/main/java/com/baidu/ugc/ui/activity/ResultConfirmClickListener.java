/*
 * Cancel-button handler for the shoot-error dialog. It reports a result through UgcSdk, closes the
 * dialog and leaves the capture activity with a top-to-bottom exit animation.
 */
package com.baidu.ugc.ui.activity;

import android.view.View;

import com.baidu.ugc.R;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.ui.module.ShootErrorDialog;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class ResultConfirmClickListener implements View.OnClickListener {

    final RecordCallback callback;

    final ShootErrorDialog dialog;

    ResultConfirmClickListener(RecordCallback owner, ShootErrorDialog dialog) {
        this.callback = owner;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // -1 equals Activity.RESULT_OK, and no data is attached. The dialog is dismissed before
        // finish, so it is closed before its activity goes away.
        UgcSdk.getInstance().setResult(this.callback.activity, -1, null);
        this.dialog.dismiss();
        this.callback.activity.finish();
        // overridePendingTransition is called after finish so that it applies to this exit. An
        // enter value of 0 means the activity below gets no enter animation.
        this.callback.activity.overridePendingTransition(0, R.anim.ugc_capture_top_to_bottom);
        XrayTraceInstrument.exitViewOnClick();
    }
}
