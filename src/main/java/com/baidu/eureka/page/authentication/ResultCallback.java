/*
 * Pass-through AuthResultCallback that forwards each onResult value, unchanged, to the wrapped
 * callback. A null wrapped callback turns it into a no-op.
 */
package com.baidu.eureka.page.authentication;

class ResultCallback implements AuthAccountManager.AuthResultCallback {
    final AuthAccountManager owner;
    final AuthAccountManager.AuthResultCallback callback;

    ResultCallback(AuthAccountManager owner, AuthAccountManager.AuthResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Object value) {
        // The value, including null, goes through without any check.
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
