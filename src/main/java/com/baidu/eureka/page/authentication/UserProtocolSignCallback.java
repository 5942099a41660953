/*
 * Reply handler for the protocol signing started by UserProtocolDialogListener; it reaches
 * AuthHomeFragment through that listener's presenter field.
 */
package com.baidu.eureka.page.authentication;

import android.text.TextUtils;

import com.baidu.eureka.network.AuthUserProtocolV1;
import com.baidu.eureka.page.authentication.util.AuthUtils;
import com.baidu.eureka.toast.ToastUtils;

/**
 * Handles the protocol-sign reply. Result 1 starts the certification, and anything else shows a toast.
 */
class UserProtocolSignCallback implements AuthAccountManager.AuthResultCallback {
    final UserProtocolDialogListener owner;

    UserProtocolSignCallback(UserProtocolDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object protocolData) {
        if (protocolData != null) {
            // A non-null reply is cast directly to AuthUserProtocolV1.
            AuthUserProtocolV1 protocol = (AuthUserProtocolV1) protocolData;
            int result = protocol.result;
            if (result == 1) {
                owner.presenter.startCertification();
            } else {
                // Failure codes map to a message through AuthUtils; when it is empty, the same
                // fixed failure text used for a null reply is shown instead.
                String errorMessage = AuthUtils.Companion.getErrorMessage(result);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.showShort(owner.presenter.getActivity(), errorMessage);
                } else {
                    ToastUtils.showShort(owner.presenter.getActivity(), "用户协议签署失败");
                }
            }
        } else {
            ToastUtils.showShort(owner.presenter.getActivity(), "用户协议签署失败");
        }
    }
}
