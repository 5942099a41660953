/*
 * Builds one intent for the system's application-details screen of the calling package, then
 * either starts it from a Context or an Activity, or asks the package manager whether any activity
 * can take it. Calling canOpenSettings first avoids starting an intent nothing can resolve.
 */
package com.baidu.ugc.feature.authority.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app's settings.
 */
public class AppSettingsUtil {
    private static Intent detailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag lets a plain non-activity Context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void openAppDetailPage(Context context) {
        context.startActivity(detailIntent(context));
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(detailIntent(activity));
    }

    public static boolean canOpenSettings(Context context) {
        return detailIntent(context).resolveActivity(context.getPackageManager()) != null;
    }
}
