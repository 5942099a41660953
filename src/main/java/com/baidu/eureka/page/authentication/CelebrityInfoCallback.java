package com.baidu.eureka.page.authentication;

import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.ErrorCode;

class CelebrityInfoCallback implements AuthAccountManager.CelebrityInfoListener{
    final AuthAccountManager authPage;

    CelebrityInfoCallback(AuthAccountManager authPageP) {
        authPage=authPageP;
    }
    @Override
    public void onCelebrityInfo(CelebrityInfoV2 celebrityInfoP, ErrorCode errorCodeP) {
        // The error code is not checked, so whatever info arrives replaces the stored value.
        authPage.celebrityInfo=celebrityInfoP;
    }
}
