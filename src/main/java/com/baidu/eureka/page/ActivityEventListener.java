/*
 * Connects permission results to the main screen. Once registered, a granted permission makes the
 * shared listener call MainActivity.onReady, and unregistering stops that forwarding.
 */
package com.baidu.eureka.page;

import com.baidu.eureka.permission.PermissionHelper;
import com.baidu.eureka.permission.PermissionManager;

/**
 * Single shared instance. Registering adds it to PermissionHelper, and a grant forwards to
 * MainActivity.onReady.
 */
public final class ActivityEventListener implements PermissionManager.OnRequestPermissionCallback {
    public static final ActivityEventListener INSTANCE = new ActivityEventListener();

    /**
     * Private so that register and unregister always hand PermissionHelper the same INSTANCE
     * object.
     */
    private ActivityEventListener() {
    }

    public void registerListener() {
        PermissionHelper.addListener(this);
    }

    public void unregisterListener() {
        PermissionHelper.removeListener(this);
    }

    @Override
    public final void onPermissionGranted() {
        MainActivity.onReady();
    }
}
