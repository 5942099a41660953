/*
 * Listener that writes the celebrity info delivered to it into the celebrityInfo field of the
 * AuthAccountManager it was built with.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.ErrorCode;

class CelebrityInfoCallback implements AuthAccountManager.CelebrityInfoListener{
    final AuthAccountManager authPage;

    CelebrityInfoCallback(AuthAccountManager authPage) {
        this.authPage=authPage;
    }
    @Override
    public void onCelebrityInfo(CelebrityInfoV2 celebrityInfo, ErrorCode errorCode) {
        // The value is stored as given, whatever errorCode says, so a null replaces any earlier
        // result.
        authPage.celebrityInfo=celebrityInfo;
    }
}
