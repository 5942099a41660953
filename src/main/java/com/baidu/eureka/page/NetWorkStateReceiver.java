/*
 * Turns connectivity-change broadcasts into NetworkState events posted on RxBus. MainActivity
 * registers it for CONNECTIVITY_ACTION in onResume and unregisters it in onPause. Each broadcast
 * posts exactly one event, even when the state has not changed. Subscribers read the event through
 * isConnected and isWifi.
 */
package com.baidu.eureka.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.tools.utils.NetworkUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * STATE_WIFI means a non-mobile (Wi-Fi) connection. isConnected() is true for it and
     * STATE_MOBILE; isWifi() is true only for STATE_WIFI.
     */
    public static final int STATE_WIFI = 1;
    public static final int STATE_MOBILE = 2;
    public static final int STATE_DISCONNECTED = 3;

    public static class NetworkState {

        /**
         * The constructor does not check the value, so any int other than the three constants
         * reads as neither connected nor Wi-Fi.
         */
        int state;

        public NetworkState(int state) {
            this.state = state;
        }

        public boolean isConnected() {
            return this.state == STATE_WIFI || this.state == STATE_MOBILE;
        }

        public boolean isWifi() {
            return this.state == STATE_WIFI;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) { //有网络连接的时候
            // When a network is available, any connection that NetworkUtils reports as not Wi-Fi
            // is posted as STATE_MOBILE.
            if (NetworkUtils.isNotWifi(context)) { //非wifi网络
                RxBus.getInstance().post(new NetworkState(STATE_MOBILE));

            } else {//wifi网络
                RxBus.getInstance().post(new NetworkState(STATE_WIFI));
            }
        } else { //无网络连接时
            RxBus.getInstance().post(new NetworkState(STATE_DISCONNECTED));
        }

    }

}
