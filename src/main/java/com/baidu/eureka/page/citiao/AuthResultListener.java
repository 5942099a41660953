/*
 * Connects the face-ID check started by NormalHomeFragment to the auth promise screen. A returned
 * key launches AuthPromiseFragment from that fragment with the key. A failure does nothing.
 */
package com.baidu.eureka.page.citiao;

import com.baidu.eureka.page.authentication.AuthPassportUtils;
import com.baidu.eureka.page.authentication.AuthPromiseFragment;

class AuthResultListener implements AuthPassportUtils.FaceIdListener {

    final NormalHomeFragment fragment;

    AuthResultListener(NormalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBackKey(String key) {
        AuthPromiseFragment.Companion.launch(fragment, key);
    }

    @Override
    public void onFail() {

    }
}
