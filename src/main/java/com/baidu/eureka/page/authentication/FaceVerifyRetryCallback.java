/*
 * Last link of the bind, real-name and face-check chain: after PreVerifyCallbackImpl's real-name
 * step succeeds, starts face ID verification using the activity and callback held by its
 * FaceIdCheckCallback.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.login.AccountManager;

class FaceVerifyRetryCallback implements AuthPassportUtils.RealNameListener {
    
    final PreVerifyCallbackImpl owner;
    
    FaceVerifyRetryCallback(PreVerifyCallbackImpl owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess() {
        AuthPassportUtils.verifyFaceId(owner.owner.activity,
                "face_verify",
                "",
                AccountManager.getInstance().getBduss(),
                owner.owner.callback);
    }
}
