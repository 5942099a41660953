package com.baidu.cyberplayer.dlna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.baidu.cyberplayer.util.NetworkState;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Restarts the DLNA service when Wi-Fi is switched off or the device moves to a new private IPv4
 * address or SSID, and skips broadcasts that change neither.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private WifiManager wifiManager;

    private WifiInfo wifiInfo;

    private DlnaController dlnaController = null;

    private final String tag = NetworkChangeReceiver.class.getSimpleName();

    /**
     * True only for IPv4 site-local addresses (10/8, 172.16/12, 192.168/16). Loopback and any IPv6
     * address are rejected.
     */
    private boolean isLocalNetwork(InetAddress addr) {
        return !addr.isLoopbackAddress() && !(addr instanceof Inet6Address)
                && addr.isSiteLocalAddress();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();

        dlnaController = DlnaManager.getController(context);

        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // Clearing the stored IP and SSID makes the next connection differ from the stored
            // values, so it always restarts the service.
            if (!wifiManager.isWifiEnabled()) {
                dlnaController.stopService(null);
                NetworkState.setIp("");
                NetworkState.setSsid("");
                Log.e(tag, "wifi is disabled and stop dlna service ");
            }
        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (wifiManager.isWifiEnabled()) {
                wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null || wifiInfo.getSSID() == null) {
                    return;
                }
                int ipAddress = wifiInfo.getIpAddress();
                String ssid = wifiInfo.getSSID();

                // An IP of 0 means no address is assigned yet, so nothing changes until a later
                // broadcast.
                if (ipAddress != 0) {
                    String ipStr = String.format("%d.%d.%d.%d",
                            (ipAddress & 0xff),
                            (ipAddress >> 8 & 0xff),
                            (ipAddress >> 16 & 0xff),
                            (ipAddress >> 24 & 0xff));

                    String ips = NetworkState.getIp();
                    String ssids = NetworkState.getSsid();

                    // The same network reported again, as several broadcasts can be, must not
                    // restart the service.
                    if (ips.equals(ipStr) && ssids.equals(ssid)) {
                        return;
                    }

                    try {
                        // A dotted numeric literal is parsed directly, without a DNS lookup.
                        InetAddress addr = InetAddress.getByName(ipStr);
                        if (isLocalNetwork(addr)) {

                            Log.e(tag, intent.toString());
                            Log.e(tag, "network change to " + ssid + " with ip " + ipStr);

                            // The new values are stored before the restart, so a repeat broadcast
                            // for this network returns early.
                            NetworkState.setIp(ipStr);
                            NetworkState.setSsid(ssid);
                            dlnaController.stopService(null);
                            dlnaController.startService(null);
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
