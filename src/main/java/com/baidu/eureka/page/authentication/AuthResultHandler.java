/*
 * Handles the identity verification response for the area screen, reaching the fragment through
 * owner.owner.owner (AuthTokenCallback, then AuthButtonClickListener, then AuthAreaFragment).
 * Result code 1 opens AuthEntryCertFragment with area 11 and the true-name flag. Any other code
 * shows its mapped message or a fixed fallback text, an ApiException shows its own message, and
 * null shows the fallback.
 */
package com.baidu.eureka.page.authentication;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.eureka.network.ApiException;
import com.baidu.eureka.network.AuthCallbackV1;
import com.baidu.eureka.page.authentication.util.AuthUtils;
import com.baidu.eureka.toast.ToastUtils;

class AuthResultHandler implements AuthAccountManager.AuthResultCallback {
    final AuthTokenCallback owner;

    AuthResultHandler(AuthTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o) {
        if (o != null) {
            if (o instanceof AuthCallbackV1) {
                AuthCallbackV1 callbackV1 = (AuthCallbackV1)o;
                int resultCode = callbackV1.result;
                if (resultCode == 1) {
                    // Only a value of exactly 1 counts as checked; 0 or 2, for example, give
                    // false.
                    boolean trueNameChecked = callbackV1.checkTrueName == 1;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(AuthEntryCertFragment.TRUENAME_KEY, trueNameChecked);
                    bundle.putInt(AuthAreaFragment.AREA_KEY, 11);
                    owner.owner.owner.startContainerActivity(AuthEntryCertFragment.class.getCanonicalName(), bundle);
                } else {
                    // An empty message means the code has no mapping, and the fixed fallback text
                    // is shown instead.
                    String errorMessage = AuthUtils.Companion.getErrorMessage(resultCode);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.showShort(owner.owner.owner.getActivity(), errorMessage);
                    } else {
                        ToastUtils.showShort(owner.owner.owner.getActivity(), "用户身份验证失败");
                    }
                }

            } else if(o instanceof ApiException) {
                // Other non-null types, such as a Throwable that is not an ApiException, fall past
                // this branch and show no toast.
                ToastUtils.showShort(owner.owner.owner.getActivity(), ((ApiException) o).getErrorMessage());
            }
        } else {
            ToastUtils.showShort(owner.owner.owner.getActivity(), "用户身份验证失败");
        }
    }
}
