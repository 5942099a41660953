package com.baidu.cyberplayer.dlna;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.baidu.cyberplayer.util.NetworkState;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A polling version of NetworkChangeReceiver. Every 10 s it applies the same Wi-Fi checks and
 * restarts the DLNA service when the private IPv4 address or SSID changes.
 */
public class NetworkDetector extends Service {

    private DlnaController dlnaController;

    private WifiManager wifiManager;

    private WifiInfo wifiInfo;

    private final int checkIntervalMs = 10000;

    private final String tag = NetworkDetector.class.getSimpleName();

    private Thread detectorThread;

    private boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        dlnaController = DlnaManager.getController(this);
        running = true;
        detectorThread = new DetectorThread();
        detectorThread.start();
    }

    @Override
    public void onDestroy() {
        // The thread is not interrupted. It exits when it next checks the loop condition, which
        // can be up to one interval later.
        running = false;
        super.onDestroy();
    }

    private boolean isLocalNetwork(InetAddress addr) {
        return !addr.isLoopbackAddress() && !(addr instanceof Inet6Address)
                && addr.isSiteLocalAddress();
    }

    class DetectorThread extends Thread {

        DetectorThread() {
            setName(DetectorThread.class.getSimpleName());
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // The sleep comes first, so the first check runs 10 s after onCreate. A
                    // continue below still waits a full interval.
                    Thread.sleep(checkIntervalMs);

                    wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

                    // This branch runs on every tick while Wi-Fi stays off, so stopService is
                    // called repeatedly.
                    if (!wifiManager.isWifiEnabled()) {
                        dlnaController.stopService(null);
                        NetworkState.setIp("");
                        NetworkState.setSsid("");
                        Log.e(tag, "wifi is disabled and stop dlna service ");
                    } else {
                        wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo == null || wifiInfo.getSSID() == null) {
                            continue;
                        }
                        int ipAddress = wifiInfo.getIpAddress();
                        String ssid = wifiInfo.getSSID();

                        // An IP of 0 means no address is assigned yet. The check waits for the
                        // next tick.
                        if (ipAddress != 0) {
                            String ipStr = String.format("%d.%d.%d.%d", (ipAddress & 0xff),
                                    (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff),
                                    (ipAddress >> 24 & 0xff));

                            String ips = NetworkState.getIp();
                            String ssids = NetworkState.getSsid();

                            // An unchanged IP and SSID leave the running service alone.
                            if (ips.equals(ipStr) && ssids.equals(ssid)) {
                                continue;
                            }

                            try {
                                InetAddress addr = InetAddress.getByName(ipStr);
                                if (isLocalNetwork(addr)) {
                                    // The state is stored before the restart so the next tick sees
                                    // no change.
                                    NetworkState.setIp(ipStr);
                                    NetworkState.setSsid(ssid);

                                    Log.e(tag, "network change to " + ssid + " with ip " + ipStr);

                                    dlnaController.stopService(null);
                                    dlnaController.startService(null);
                                }
                            } catch (UnknownHostException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
