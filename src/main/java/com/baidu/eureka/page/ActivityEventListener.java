package com.baidu.eureka.page;

import com.baidu.eureka.permission.PermissionHelper;
import com.baidu.eureka.permission.PermissionManager;

/**
 * Single shared instance. Registering adds it to PermissionHelper, and onMainReady forwards to
 * MainActivity.onReady.
 */
public final class ActivityEventListener implements PermissionManager.OnRequestPermissionCallback {
    public static final ActivityEventListener INSTANCE = new ActivityEventListener();

    private ActivityEventListener() {
    }

    @Override
    public void registerListener() {
        PermissionHelper.addListener(this);
    }

    @Override
    public void unregisterListener() {
        PermissionHelper.removeListener(this);
    }

    @Override
    public final void onMainReady() {
        MainActivity.onReady();
    }
}
