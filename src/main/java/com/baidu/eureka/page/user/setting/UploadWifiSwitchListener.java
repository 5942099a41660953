/*
 * Writes the upload-without-Wi-Fi switch state to preferences as 1 when checked and 0 when not.
 * SettingAdapter compares the stored value against 1 when it restores the switch.
 */
package com.baidu.eureka.page.user.setting;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.widget.SwitchButton;

// 无wifi时是否上传视频的开关
class UploadWifiSwitchListener implements SwitchButton.OnCheckedChangeListener {

    final SettingAdapter adapter;

    UploadWifiSwitchListener(SettingAdapter settingAdapter) {
        this.adapter = settingAdapter;
    }

    @Override
    public void onCheckedChanged(SwitchButton button,
                                 boolean isChecked) {
        if (isChecked) {
            SharedPrefsHelper.getInstance().putInt(AppPreference.UPLOAD_WHEN_NO_WIFI, 1);
        } else {
            SharedPrefsHelper.getInstance().putInt(AppPreference.UPLOAD_WHEN_NO_WIFI, 0);
        }
    }
}
