/*
 * Handles the celebrity-info reply for AuthHomeFragment: status 90 broadcasts event 5003 on RxBus,
 * and any other status calls authSuccess(false).
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.rxbus.RxBus;

class AuthAuditCallback implements AuthAccountManager.AuthResultCallback {
    final AuthHomeFragment presenter;

    AuthAuditCallback(AuthHomeFragment owner) {
        this.presenter = owner;
    }

    @Override
    public void onResult(Object celebrity) {
        CelebrityInfoV2 celebrityInfo = (CelebrityInfoV2) celebrity;
        if (celebrityInfo == null) {
            return;
        }
        // A missing audit record counts as status 0, so it takes the authSuccess(false) path; a
        // null reply returns before any action.
        int currentStatus = celebrityInfo.audit != null ? celebrityInfo.audit.authStatus : 0;
        // status 90: authentication passed
        if (currentStatus == 90) {
            RxBus.getInstance().post(5003);
        } else {
            presenter.authSuccess(false);
        }
    }
}
