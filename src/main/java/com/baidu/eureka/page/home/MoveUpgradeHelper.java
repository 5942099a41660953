/*
 * Throttles the upgrade prompt and routes the user to the package named by BAIKE_PACKAGE. The
 * prompt may show at most once per 24 hours, using a timestamp kept in shared preferences.
 * openBaike launches the installed app through a deep link. When the app is missing, openMarket
 * tries a market link and falls back to a download web page in WebActivity.
 */
package com.baidu.eureka.page.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.page.web.WebActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;

import java.util.List;

public class MoveUpgradeHelper {
    public static final String BAIKE_PACKAGE = "com.baidu.baike";

    public static boolean shouldShowUpgradeDialog() {
        long lastTime = SharedPrefsHelper.getInstance().getLong(AppPreference.SHOW_MOVE_UPGRADE_DIALOG_TIME);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which still fits in an int. The dialog is due once
        // more than a day has passed since the stored time.
        return System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000;
    }

    public static void showUpgradeDialogIfNeeded(Context context) {
        if (shouldShowUpgradeDialog()) {
            new MoveUpgradeDialog(context).show();
            // The time is recorded when the dialog is shown, not when it is closed, so even an
            // instantly dismissed dialog stays hidden for the next day.
            long now = System.currentTimeMillis();
            SharedPrefsHelper.getInstance().putLong(AppPreference.SHOW_MOVE_UPGRADE_DIALOG_TIME, now);
        }
    }

    private static void openMarket(Context context) {
        try {
            String url = "market://details?id=" + BAIKE_PACKAGE;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(
                    WebActivity.createIntent(
                            context, "https://a.app.qq.com/o/simple.jsp?pkgname=" + BAIKE_PACKAGE, "", false, false, ""));
        }
    }

    public static void openBaike(Context context) {
        if (isPackageInstalled(context, BAIKE_PACKAGE)) {
            try {
                Uri uri = Uri.parse("baikeapp://com.baidu.baike/open/app?from=renwuzhushou");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openMarket(context);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Walks the whole installed-package list and compares names exactly. packageName must be
        // non-null because equals is called on it.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pkgName = packageInfos.get(i).packageName;
                if (packageName.equals(pkgName)) {
                    return true;
                }
            }
        }

        return false;
    }
}
