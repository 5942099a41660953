/*
 * Wraps a caller's optional WebAuthListener for a PassportSDK login: beforeSuccess and onFailure
 * are forwarded when a listener was given, while onSuccess first brings AccountManager up to date.
 */
package com.baidu.eureka.login;

import com.baidu.eureka.rxbus.RxBus;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * 登录回调
 */
class LoginAuthListener extends WebAuthListener {

    final AccountManager accountManager;
    final WebAuthListener listener;

    LoginAuthListener(AccountManager accountManager, WebAuthListener listener) {
        this.accountManager = accountManager;
        this.listener = listener;
    }

    @Override
    public void beforeSuccess(SapiAccount account) {
        if (null != listener) {
            listener.beforeSuccess(account);
        }
    }

    @Override
    public void onFailure(WebAuthResult result) {
        if (null != listener) {
            listener.onFailure(result);
        }
    }

    @Override
    public void onSuccess(WebAuthResult result) {
        // onLoginSuccess and event 1000 come before the caller's onSuccess, so the caller already
        // sees the new account state.
        accountManager.onLoginSuccess();
        RxBus.getInstance().post(1000);
        if (null != listener) {
            listener.onSuccess(result);
        }
    }
}
