/*
 * Relaunches the app once debug settings are saved: run builds the launcher intent from the
 * listener's activity and has the alarm service start it shortly afterwards, then ends the
 * process.
 */
package com.baidu.eureka.page.user.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

// 通过AlarmManager延迟重新启动应用，并退出当前进程
class AppRestarter implements Runnable {

    private final DebugConfigSaveListener listener;

    AppRestarter(DebugConfigSaveListener debugConfigSaveListener) {
        listener = debugConfigSaveListener;
    }

    @Override
    public void run() {
        Intent launchIntentForPackage = listener.activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(listener.activity.getBaseContext().getPackageName());
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT means an earlier pending restart with request code 100 is
        // replaced.
        PendingIntent restartIntent = PendingIntent.getActivity(listener.activity, 100, launchIntentForPackage, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) listener.activity.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        // The alarm fires 100 ms after now, so exiting here ends the current process first and the
        // relaunch starts a fresh one.
        System.exit(0);
    }
}
