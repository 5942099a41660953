// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2), written from the app's callers: a local session (uid, user name, bduss) that signs in and out without a server.
package com.baidu.sapi2.shell.listener;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.shell.result.WebAuthResult;

public abstract class WebAuthListener {
    public void beforeSuccess(SapiAccount account) {
    }

    public abstract void onSuccess(WebAuthResult result);

    public abstract void onFailure(WebAuthResult result);
}
