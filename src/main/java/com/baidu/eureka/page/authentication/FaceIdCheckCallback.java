/*
 * Handles the result of a face-ID check. On failure it shows the result message as a toast and
 * calls onFail on the listener if one is present. On success it starts one of three follow-up
 * steps.
 */
package com.baidu.eureka.page.authentication;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.eureka.log.AppLog;
import com.baidu.eureka.login.AccountManager;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.CheckUserFaceIdResult;

final class FaceIdCheckCallback implements SapiCallback<CheckUserFaceIdResult> {

    final Activity activity;
    final AuthPassportUtils.FaceIdListener callback;

    FaceIdCheckCallback(Activity activity, AuthPassportUtils.FaceIdListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(CheckUserFaceIdResult sapiResult) {
        Toast.makeText(activity, sapiResult.getResultMsg(), Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onSuccess(CheckUserFaceIdResult sapiResult) {

        // Branch order matters: a non-empty livingUname starts real-name verification with
        // AccountManager's getBduss value, whatever the status. Only otherwise does status 1 start
        // face verification with the listener; any other status starts mobile binding.
        if (!TextUtils.isEmpty(sapiResult.livingUname)) {
            AuthPassportUtils.verifyRealName(
                    AccountManager.getInstance().getBduss(),
                    "face_verify",
                    new FaceVerifyCallback(this)
            );
        } else if (sapiResult.status == 1) {
            AppLog.log("AuthPassportUtils", "实名人脸验证流程");
            // 实名人脸验证
            AuthPassportUtils.verifyFaceId(activity, "face_verify", "",
                    AccountManager.getInstance().getBduss(), callback);
        } else {
            AuthPassportUtils.bindMobile(new PreVerifyCallbackImpl(
                    this));
        }
    }
}
