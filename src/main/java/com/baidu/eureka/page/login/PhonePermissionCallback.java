/*
 * Shared single instance used as the callback for LoginActivity's phone-state permission request.
 * A grant is forwarded to LoginActivity.onPhonePermissionGranted, and onRegister and onUnregister
 * add it to or remove it from PermissionHelper.
 */
package com.baidu.eureka.page.login;

import com.baidu.eureka.permission.PermissionHelper;
import com.baidu.eureka.permission.PermissionManager;

/**
 * 用户获取手机识别号的权限
 */
public final class PhonePermissionCallback implements PermissionManager.OnRequestPermissionCallback {
    public static final PhonePermissionCallback INSTANCE = new PhonePermissionCallback();

    private PhonePermissionCallback() {}

    @Override public final void onPermissionGranted() {
        LoginActivity.onPhonePermissionGranted();
    }

    public void onRegister() {
        PermissionHelper.register(this);
    }

    public void onUnregister() {
        PermissionHelper.unregister(this);
    }
}
