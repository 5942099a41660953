/*
 * Registration callback for LoginView. Success notifies the view's LoginSuccessListener when one
 * is set, and failure shows a long toast.
 */
package com.baidu.eureka.page.login;

import com.baidu.eureka.R;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

class MobileRegisterListener extends WebAuthListener {
    final LoginView loginView;

    MobileRegisterListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override public void onFailure(WebAuthResult result) {
        // For result code -301 the result's own message is shown; every other failure code shows
        // the generic registration-error string.
        if (result.getResultCode() == -301) {
            ToastUtils.showLong(loginView.context, result.getResultMsg());
        } else {
            ToastUtils.showLong(loginView.context, R.string.register_error);
        }
    }

    @Override public void onSuccess(WebAuthResult result) {
        if (loginView.listener != null) {
            loginView.listener.onSuccess();
        }
    }
}
