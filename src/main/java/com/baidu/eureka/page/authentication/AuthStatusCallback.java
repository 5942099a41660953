/*
 * Decides what AuthHomeFragment shows once celebrity info loads, acting only when built with
 * showDialog true. Status 90 posts event 5003, and status 1 shows the audit status every time.
 * Other statuses show it once, tracked by the HAS_SHOW_AUTH_DIALOG preference, and afterwards go
 * to the user-protocol check.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.rxbus.RxBus;

class AuthStatusCallback implements AuthAccountManager.AuthResultCallback {
    final AuthHomeFragment presenter;
    final boolean showDialog;

    AuthStatusCallback(AuthHomeFragment owner, boolean showDialog) {
        this.presenter = owner;
        this.showDialog = showDialog;
    }

    @Override
    public void onResult(Object celebrity) {
        CelebrityInfoV2 celebrityInfo = (CelebrityInfoV2) celebrity;
        if (celebrityInfo == null) {
            return;
        }
        int currentStatus = 0;
        // Read before branching; a missing audit record leaves the status at 0.
        boolean showed = SharedPrefsHelper.getInstance().getBoolean(AppPreference.HAS_SHOW_AUTH_DIALOG);
        if (celebrityInfo.audit != null) {
            currentStatus = celebrityInfo.audit.authStatus;
        }
        if (showDialog) {
            if (currentStatus == 90) {
                RxBus.getInstance().post(5003);
            } else if (currentStatus == 1) {
                presenter.showAuditStatus(celebrityInfo);
            } else if (!showed) {
                // The flag is written before showing, so a later reply with status 0 skips this
                // branch and goes to checkUserProtocol.
                SharedPrefsHelper.getInstance().putBoolean(AppPreference.HAS_SHOW_AUTH_DIALOG, true);
                presenter.showAuditStatus(celebrityInfo);
            } else {
                presenter.checkUserProtocol(celebrityInfo);
            }
        }
    }
}
