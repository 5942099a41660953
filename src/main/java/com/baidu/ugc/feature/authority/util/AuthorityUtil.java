package com.baidu.ugc.feature.authority.util;

import android.content.Context;

public class AuthorityUtil {
    /**
     * False when no settings page could be opened.
     */
    public static boolean openPermissionSettings(Context context) {
        if (!AppSettingsUtil.canOpenSettings(context)) {
            return false;
        }
        AppSettingsUtil.openAppDetailPage(context);
        return true;
    }
}
