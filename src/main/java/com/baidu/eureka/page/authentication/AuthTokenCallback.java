/*
 * Face-ID listener for the area screen: it sends the returned key for verification through
 * AuthAccountManager, and AuthResultHandler receives the response.
 */
package com.baidu.eureka.page.authentication;

class AuthTokenCallback implements AuthPassportUtils.FaceIdListener {
    final AuthButtonClickListener owner;

    AuthTokenCallback(AuthButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCallBackKey(String s) {
        AuthAccountManager.getInstance().verifyWithCallback(s, new AuthResultHandler(this));
    }

    @Override
    public void onFail() {

    }
}
