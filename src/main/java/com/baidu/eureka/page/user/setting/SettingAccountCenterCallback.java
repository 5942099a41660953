/*
 * Account-center callback that holds its SettingActivity. onFinish and onSocialBind do nothing,
 * and onBdussChange only runs the base class behaviour.
 */
package com.baidu.eureka.page.user.setting;

import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.result.AccountCenterResult;

class SettingAccountCenterCallback extends AccountCenterCallback {

    final SettingActivity activity;

    SettingAccountCenterCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onFinish(AccountCenterResult accountCenterResult) {
    }

    @Override
    public void onBdussChange() {
        super.onBdussChange();
    }

    @Override
    public void onSocialBind(String type) {
    }
}
