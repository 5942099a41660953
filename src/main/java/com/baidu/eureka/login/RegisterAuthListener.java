/*
 * Adapts a registration flow's callbacks to the caller's optional WebAuthListener, forwarding
 * beforeSuccess and onFailure only when a listener was given.
 */
package com.baidu.eureka.login;

import com.baidu.eureka.rxbus.RxBus;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * 注册回调
 */
class RegisterAuthListener extends WebAuthListener {

    final AccountManager accountManager;
    final WebAuthListener listener;

    RegisterAuthListener(AccountManager accountManager, WebAuthListener listener) {
        this.accountManager = accountManager;
        this.listener = listener;
    }

    @Override
    public void beforeSuccess(SapiAccount session) {
        if (null != listener) {
            listener.beforeSuccess(session);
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
        // A completed registration is handled like a login: AccountManager syncs from the SDK
        // session, and event 1000 is posted before the caller's onSuccess.
        accountManager.onLoginSuccess();
        RxBus.getInstance().post(1000);
        if (null != listener) {
            listener.onSuccess(result);
        }
    }
}
