/*
 * Broadcast receiver meant for use with the galaxy sdk; onReceive ignores every intent it
 * receives.
 */
package com.baidu.eureka.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 供galaxy sdk结合使用的广播接收器。
 */
public class GalaxyProvider extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // do nothing.
    }
}
