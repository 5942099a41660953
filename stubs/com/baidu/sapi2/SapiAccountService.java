// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2), written from the app's callers: a local session (uid, user name, bduss) that signs in and out without a server.
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.CheckUserFaceIdResult;
import com.baidu.sapi2.result.GetUserInfoResult;

import java.util.Map;

public class SapiAccountService {
    private final SapiAccountManager manager;

    SapiAccountService(SapiAccountManager manager) {
        this.manager = manager;
    }

    public void getUserInfo(GetUserInfoCallback callback, String bduss) {
        callback.onStart();
        SapiAccount session = manager.getSession();
        GetUserInfoResult result = new GetUserInfoResult();
        if (session == null || bduss == null || !bduss.equals(session.bduss)) {
            result.setResultCode(400021);
            result.setResultMsg("bduss expired");
            callback.onBdussExpired(result);
        } else {
            result.uid = session.uid;
            result.username = session.username;
            result.displayname = session.displayname;
            result.portrait = "";
            result.secureEmail = "";
            result.secureMobile = "";
            callback.onSuccess(result);
        }
        callback.onFinish();
    }

    /** Sets the web cookies of the session in the real SDK; the stand-in has none to set. */
    public void webLogin(Context context) {
    }

    /** The stand-in account is real-name verified, so the face check goes straight to face verification. */
    public void checkUserFaceId(SapiCallback<CheckUserFaceIdResult> callback, String bduss, Map<String, String> options) {
        callback.onStart();
        CheckUserFaceIdResult result = new CheckUserFaceIdResult();
        if (manager.getSession() == null) {
            result.setResultCode(-1);
            result.setResultMsg("not logged in");
            callback.onFailure(result);
        } else {
            result.status = 1;
            callback.onSuccess(result);
        }
        callback.onFinish();
    }
}
