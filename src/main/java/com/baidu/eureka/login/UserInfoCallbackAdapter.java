/*
 * Turns the SDK's GetUserInfoCallback into the SingleEmitter used by
 * AccountManager.refreshUserInfo: success emits the result, while an expired bduss and a failure
 * both emit an error.
 */
package com.baidu.eureka.login;

import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.result.GetUserInfoResult;

import io.reactivex.SingleEmitter;
import timber.log.Timber;

/**
 * 用户信息适配
 */
class UserInfoCallbackAdapter extends GetUserInfoCallback {

    final AccountManager accountManager;
    final SingleEmitter<GetUserInfoResult> emitter;

    UserInfoCallbackAdapter(AccountManager accountManager, SingleEmitter<GetUserInfoResult> emitter) {
        this.accountManager = accountManager;
        this.emitter = emitter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(GetUserInfoResult result) {
        emitter.onSuccess(result);
    }

    @Override
    public void onBdussExpired(GetUserInfoResult result) {
        // An expired bduss also starts a silent resume login, which reopens the stored login flow
        // or falls back to a username login.
        emitter.onError(new Exception(result.getResultMsg()));
        accountManager.resumeLoginSilently();
    }

    @Override
    public void onFailure(GetUserInfoResult result) {
        emitter.onError(new Exception(result.getResultMsg()));
        // A failure only logs; unlike expiry, it starts no new login.
        Timber.tag("AccountManager").e("Sapi getUserInfo() error msg:%s code:%s",
                result.getResultMsg(), result.getResultCode());
    }

    @Override
    public void onFinish() {
    }
}
