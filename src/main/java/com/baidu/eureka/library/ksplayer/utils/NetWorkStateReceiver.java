/*
 * Listens for connectivity broadcasts while switched on and forwards each change to one listener
 * through one of three callbacks. toggleListening stores the listener before registering and
 * clears it after unregistering. onReceive chooses the callback from NetworkUtils checks made on
 * the application context.
 */
package com.baidu.eureka.library.ksplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.eureka.tools.utils.NetworkUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Holds one listener at a time; a new toggleListening(true) call replaces it.
     */
    private NetStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 忽略注册时收到的粘性广播
        if (isInitialStickyBroadcast()) {
            return;
        }
        // Callback choice: if a network is available and isNotWifi is true, onWifiConnected runs.
        // If no network is available, onDisconnected runs. If a network is available otherwise,
        // onMobileConnected runs. A null listener turns every branch into a no-op.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context.getApplicationContext());
        if (isNetworkAvailable && NetworkUtils.isNotWifi(context.getApplicationContext())) {
            if (listener != null) {
                listener.onWifiConnected();
            }
        } else if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            if (listener != null) {
                listener.onDisconnected();
            }
        } else if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            if (listener != null) {
                listener.onMobileConnected();
            }
        }
    }

    public void toggleListening(Context context, boolean open, NetStateListener listener) {
        if (open) {
            this.listener = listener;
            setRegistered(context, true);
        } else {
            setRegistered(context, false);
            this.listener = null;
        }
    }

    /**
     * 注册和解绑广播
     */
    private void setRegistered(Context context, boolean registered) {
        if (registered) {
            try {
                // Failures are printed and swallowed, such as unregistering a receiver that was
                // never registered, so repeated toggles do not throw.
                context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                context.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface NetStateListener {

        void onWifiConnected();

        void onDisconnected();

        void onMobileConnected();
    }
}
