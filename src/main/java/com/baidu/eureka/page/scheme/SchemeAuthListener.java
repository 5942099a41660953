/*
 * Resumes a scheme after login: success runs the manager's model through executeOrder and then
 * informs the callback, while failure only informs it.
 */
package com.baidu.eureka.page.scheme;

import android.app.Activity;

import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

class SchemeAuthListener extends WebAuthListener {

    final SchemeManager owner;

    final Activity activity;

    final SchemeManager.SchemeCallback callback;

    SchemeAuthListener(SchemeManager owner, Activity activity, SchemeManager.SchemeCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(WebAuthResult webAuthResult) {
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onSuccess(WebAuthResult webAuthResult) {
        // Read at success time, so it is whatever the manager holds then; the order runs before
        // the callback, which may finish the activity, as SchemeLoadCallback does.
        SchemeModel model = owner.currentModel;
        owner.executeOrder(activity, model);

        if (callback != null) {
            callback.onSuccess(model);
        }
    }

}
