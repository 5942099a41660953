/*
 * Handles the later button of the permission dialog built by PermissionHelper: it records the
 * later choice with the permission type, cancels the dialog, and finishes the activity that showed
 * it.
 */
package com.baidu.ugc.storage;

import android.app.Activity;
import android.view.View;

import com.baidu.ugc.ui.module.CommonDialog;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class AuthLaterListener implements View.OnClickListener {
    final PermissionHelper helper;
    final int type;
    final CommonDialog dialog;
    final Activity activity;

    AuthLaterListener(PermissionHelper helper, int type, CommonDialog dialog, Activity activity) {
        this.helper = helper;
        this.type = type;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        helper.reportPermissionType("auth_customized_later", type);
        dialog.cancel();
        // Declining ends the activity, not just the dialog.
        activity.finish();
        XrayTraceInstrument.exitViewOnClick();
    }
}
