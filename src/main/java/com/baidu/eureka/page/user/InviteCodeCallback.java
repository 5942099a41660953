/*
 * Handles the reply to an invite-code check. Only a SUCCESS code with a non-null result whose
 * validateRet equals the activity's passFlag counts as valid. That case posts 2000 on RxBus and
 * closes the activity. Every other outcome, network errors included, shows the same invite-code
 * error toast and keeps the activity open.
 */
package com.baidu.eureka.page.user;

import com.baidu.eureka.R;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.network.CelebrityValidateV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.rxbus.RxBus;

class InviteCodeCallback implements UserInviteCodeActivity.ValidateCallback {
    final UserInviteCodeActivity activity;

    InviteCodeCallback(UserInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidated(CelebrityValidateV1 result, ErrorCode errorCode) {
        if (ErrorCode.SUCCESS == errorCode) {
            if (result != null && activity.passFlag.equals(result.validateRet)) {
                // The event is posted before finish, so subscribers hear of it while this screen
                // is still alive.
                RxBus.getInstance().post(2000);
                activity.finish();
            } else {
                ToastUtils.showShort(activity, R.string.user_invite_code_error);
            }
        } else {
            ToastUtils.showShort(activity, R.string.user_invite_code_error);
        }
    }
}
