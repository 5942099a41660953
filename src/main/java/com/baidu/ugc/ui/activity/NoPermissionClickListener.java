/*
 * Click handler for the shoot-error dialog's OK button. It tries to open the permission settings
 * and falls back to a toast.
 */
package com.baidu.ugc.ui.activity;

import android.view.View;

import com.baidu.ugc.R;
import com.baidu.ugc.feature.authority.util.AuthorityUtil;
import com.baidu.ugc.utils.ToastUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class NoPermissionClickListener implements View.OnClickListener {

    /**
     * Owning record callback, through which the host activity and its context are reached.
     */
    final RecordCallback callback;

    NoPermissionClickListener(RecordCallback owner) {
        this.callback = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        if (!AuthorityUtil.openPermissionSettings(this.callback.activity.context)) {
            ToastUtils.showToast(this.callback.activity.context.getResources().getString(R.string.ugc_capture_no_permission_toast_str));
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
