/*
 * Wraps the caller's optional listener for a login resumed from the SDK's stored login DTO;
 * beforeSuccess and onFailure pass straight through when a listener exists.
 */
package com.baidu.eureka.login;

import com.baidu.eureka.rxbus.RxBus;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * 继续登录的回调
 */
class ResumeAuthListener extends WebAuthListener {

    final AccountManager accountManager;
    final WebAuthListener listener;

    ResumeAuthListener(AccountManager accountManager, WebAuthListener listener) {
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
        // Syncing AccountManager and posting 1000 happen first, so the caller's onSuccess runs
        // against the updated account cache.
        accountManager.onLoginSuccess();
        RxBus.getInstance().post(1000);
        if (null != listener) {
            listener.onSuccess(result);
        }
    }
}
