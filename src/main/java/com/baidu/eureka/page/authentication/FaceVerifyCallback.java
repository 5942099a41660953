/*
 * When the real-name step succeeds, starts face ID verification for the owner's activity with the
 * "face_verify" tag, an empty string, the account's getBduss value and the owner's callback.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.login.AccountManager;

class FaceVerifyCallback implements AuthPassportUtils.RealNameListener {
    
    final FaceIdCheckCallback owner;
    
    FaceVerifyCallback(FaceIdCheckCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess() {
        AuthPassportUtils.verifyFaceId(owner.activity,
                "face_verify",
                "",
                AccountManager.getInstance().getBduss(),
                owner.callback);
    }
    
}
