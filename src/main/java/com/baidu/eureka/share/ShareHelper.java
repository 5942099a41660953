package com.baidu.eureka.share;

import android.app.Activity;
import android.content.Intent;

import com.baidu.eureka.conf.AppConfig;

/**
 * Stands in for the app's umeng-share wrapper (absent; the umeng share SDK can't be had): start-up
 * init has nothing to set up, and the chooser shares the app through the system share sheet.
 */
public class ShareHelper {

    public static void init() {
    }

    public static void startShareChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
