/*
 * Turns the SDK's face verification result into FaceIdListener calls. A failure shows the SDK's
 * message as a short toast on the given activity and then calls onFail. A success that carries a
 * RealNameFaceIDResult passes its callBackKey to onCallBackKey, and an UnRealNameFaceIDResult is
 * only logged.
 */
package com.baidu.eureka.page.authentication;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.eureka.log.AppLog;
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback;
import com.baidu.sapi2.result.RealNameFaceIDResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.UnRealNameFaceIDResult;

final class FaceIdVerifyCallback extends VerifyUserFaceIDCallback {
    final AuthPassportUtils.FaceIdListener callback;
    final Activity activity;

    FaceIdVerifyCallback(AuthPassportUtils.FaceIdListener callback,Activity activity) {
        this.callback=callback;
        this.activity=activity;
    }

    @Override
    public void onFailure(SapiResult result) {
        // The toast is shown before the listener check, so the user sees the message even when no
        // listener was given.
        Toast.makeText(activity, result.getResultMsg(), Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onSuccess(SapiResult result) {
        // The concrete result subclass decides the branch, and a success of any other type causes
        // no action.
        if (result instanceof RealNameFaceIDResult) {
            RealNameFaceIDResult realNameResult = (RealNameFaceIDResult) result;
            AppLog.d("AuthPassportUtils", "实名人脸验证成功");
            if (callback != null) {
                callback.onCallBackKey(realNameResult.callBackKey);
            }
        } else if (result instanceof UnRealNameFaceIDResult) {
            UnRealNameFaceIDResult unRealNameResult = (UnRealNameFaceIDResult) result;
            AppLog.d("AuthPassportUtils", "非实名人脸验证成功 callBackKey" + unRealNameResult.registerResult);
        }
    }
}
