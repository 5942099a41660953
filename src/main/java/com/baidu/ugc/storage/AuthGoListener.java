/*
 * Handles the confirm button of the permission dialog built by PermissionHelper: it records the go
 * choice with the permission type, cancels the dialog, then calls AppSettingsUtil.openAppSettings
 * for the activity.
 */
package com.baidu.ugc.storage;

import android.app.Activity;
import android.view.View;

import com.baidu.ugc.feature.authority.util.AppSettingsUtil;
import com.baidu.ugc.ui.module.CommonDialog;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class AuthGoListener implements View.OnClickListener {
    final PermissionHelper helper;
    final int type;
    final CommonDialog dialog;
    final Activity activity;

    AuthGoListener(PermissionHelper helper, int type, CommonDialog dialog, Activity activity) {
        this.helper = helper;
        this.type = type;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        // type is 1, 2 or 3 for camera, microphone or both, as mapped in reportPermissionType.
        helper.reportPermissionType("auth_customized_go", type);
        dialog.cancel();
        AppSettingsUtil.openAppSettings(activity);
        XrayTraceInstrument.exitViewOnClick();
    }
}
