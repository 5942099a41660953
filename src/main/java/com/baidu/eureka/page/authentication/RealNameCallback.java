/*
 * Turns the SDK's real-name result into a RealNameListener call. Both the junior and senior
 * real-name flags are logged, and onSuccess is called only when juniorRealNameSuc is true.
 * seniorRealNameSuc never affects the listener.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.log.AppLog;
import com.baidu.sapi2.callback.AccountRealNameCallback;
import com.baidu.sapi2.result.AccountRealNameResult;

final class RealNameCallback extends AccountRealNameCallback {
    final AuthPassportUtils.RealNameListener callback;

    RealNameCallback(AuthPassportUtils.RealNameListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(AccountRealNameResult result) {
        // The base class handling runs before the listener is told anything.
        super.onFinish(result);
        AppLog.d("AuthPassportUtils", "实名操作结果，是否完成初级实名（验证姓名+身份证）：" + result.juniorRealNameSuc + "是否完成高级实名：" + result.seniorRealNameSuc);
        // RealNameListener has no failure method, so a result without junior success ends here
        // with no call.
        if (callback != null && result != null && result.juniorRealNameSuc) {
            callback.onSuccess();
        }
    }

}
