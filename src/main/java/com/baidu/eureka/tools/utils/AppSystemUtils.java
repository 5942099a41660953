/*
 * Two static helpers over an Android Context: one opens an SMS draft through the smsto scheme, and
 * the other asks the PackageManager whether a package is installed.
 */
package com.baidu.eureka.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppSystemUtils {

    public static void sendSms(Context context, String number, String content) {
        Intent msgIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        // The message text is carried in the sms_body extra.
        msgIntent.putExtra("sms_body", content);
        context.startActivity(msgIntent);
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        if (null == pkg || pkg.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException is caught and leaves packageInfo null, so the method returns
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null == packageInfo) {
            return false;
        } else {
            return true;
        }
    }
}
