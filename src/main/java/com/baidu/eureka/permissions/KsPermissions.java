package com.baidu.eureka.permissions;

import com.baidu.eureka.permission.PermissionManager;

/**
 * The same thing as PermissionManager, under the name some screens use.
 */
public final class KsPermissions {

    public interface OnRequestPermissionCallback extends PermissionManager.OnRequestPermissionCallback {
    }

    public static PermissionManager getInstance() {
        return PermissionManager.getInstance();
    }
}
