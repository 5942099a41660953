/*
 * Handles the submitAuth reply for AuthSubmitAction. An AuthSubmitV1 with result 1 posts event
 * 5000 and closes the view model. Other results show the message AuthUtils maps them to, an
 * ApiException shows its own message, and a null reply shows a generic failure toast.
 */
package com.baidu.eureka.page.authentication;

import android.text.TextUtils;

import com.baidu.eureka.network.ApiException;
import com.baidu.eureka.network.AuthSubmitV1;
import com.baidu.eureka.page.authentication.util.AuthUtils;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.toast.ToastUtils;

class AuthSubmitCallback implements AuthAccountManager.AuthResultCallback {
    final AuthSubmitAction submitAction;

    AuthSubmitCallback(AuthSubmitAction owner) {
        this.submitAction = owner;
    }

    @Override
    public void onResult(Object data) {
        if (data != null) {
            if (data instanceof AuthSubmitV1) {
                AuthSubmitV1 auth = (AuthSubmitV1) data;
                int result = auth.result;
                if (result == 1) {
                    // The Boolean payload tells listeners whether the submission took the
                    // whitelist path.
                    RxBus.getInstance().post(5000, Boolean.valueOf(submitAction.model.canSubmit()));
                    submitAction.model.finish();
                    return;
                } else {
                    // When the mapping returns an empty string no toast appears and the page stays
                    // open.
                    String errorMsg = AuthUtils.Companion.getErrorMessage(result);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showShort(submitAction.model.getContext(), errorMsg);
                        return;
                    }
                }
            } else if (data instanceof ApiException) {
                ToastUtils.showShort(submitAction.model.getContext(),
                        ((ApiException) data).getErrorMessage());
                return;
            }
        } else {
            ToastUtils.showShort(submitAction.model.getContext(), "提交失败");
        }
    }
}
