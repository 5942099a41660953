/*
 * Sign-in callback for LoginView. Failure shows a long login-error toast in the view's context,
 * and success notifies the view's LoginSuccessListener.
 */
package com.baidu.eureka.page.login;

import com.baidu.eureka.R;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

class LoginResultListener extends WebAuthListener {
    final LoginView loginView;

    LoginResultListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onFailure(WebAuthResult result) {
        ToastUtils.showLong(loginView.context, R.string.login_error);
    }

    @Override
    public void onSuccess(WebAuthResult result) {
        // With no listener set, a successful login gets no reaction here.
        if (loginView.listener != null) {
            loginView.listener.onSuccess();
        }
    }
}
