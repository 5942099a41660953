/*
 * Runs after a successful bind: it requests real-name verification with the account's getBduss
 * value and the "face_verify" tag, then hands off to FaceVerifyRetryCallback, which starts the
 * face check.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.login.AccountManager;

class PreVerifyCallbackImpl implements
        AuthPassportUtils.BindListener {
    
    final FaceIdCheckCallback owner;
    
    PreVerifyCallbackImpl(FaceIdCheckCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess() {
        // 回调中调用实名认证
        AuthPassportUtils.verifyRealName(AccountManager.getInstance().getBduss(),
                "face_verify",
                new FaceVerifyRetryCallback(this));
    }
    
}
