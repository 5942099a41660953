/*
 * Reads the active network from ConnectivityManager and reports it as a NetState bucket (no
 * network, WiFi, 2G, 3G, 4G, unknown), as a "type_subtype" code string, and as yes/no checks.
 * getNetState is the core, and isNoNetwork, isNotWifi, getNetStateName and getNetTypeName all
 * derive from it. getNetworkCode instead maps the mobile APN name through the apnCodes table.
 * isNetworkAvailable uses its own null-safe lookup and tests availability rather than connection.
 */
package com.baidu.eureka.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {

    /**
     * Keyed by the exact, case-sensitive extra info string of a mobile network; a name missing
     * here yields type 0 in getNetworkCode.
     */
    private static Map<String, Integer> apnCodes = new HashMap<>();
    static {
        apnCodes.put("3gnet", 21);
        apnCodes.put("3gwap", 22);
        apnCodes.put("cmnet", 31);
        apnCodes.put("uninet", 32);
        apnCodes.put("ctnet", 33);
        apnCodes.put("cmwap", 41);
        apnCodes.put("uniwap", 42);
        apnCodes.put("ctwap", 43);
    }

    public enum NetState {
        NET_NO("net_no"),
        NET_2G("2_0"),
        NET_3G("3_0"),
        NET_4G("4_0"),
        NET_WIFI("1_0"),
        NET_UNKNOWN("net_unknown");

        private String name = "";

        // 构造方法.
        private NetState(String name) {
            this.name = name;
        }

        // 普通方法.
        public String getName() {
            return name;
        }
    }

    /**
     * 获取目前的网络状态.
     * @param context
     * @return NetState 获取到的网络状态.
     */
    public static NetState getNetState(Context context) {
        // Default returned when there is no active network or it is neither connected nor
        // connecting; a null context throws NullPointerException below instead of yielding NET_NO.
        NetState state = NetState.NET_NO;
        // 得到连接管理器对象.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = null;
        if (connectivityManager != null) {
            networkinfo = connectivityManager.getActiveNetworkInfo();
        }

        // A connecting network counts as connected, so a link still coming up already reports its
        // type.
        if (networkinfo == null || !networkinfo.isConnectedOrConnecting()) {
            return state;
        }

        int nType = networkinfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            state = NetState.NET_WIFI;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            switch (networkinfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    state = NetState.NET_2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    state = NetState.NET_3G;
                    break;
                case 13: // LTE
                    state = NetState.NET_4G;
                    break;
                // Mobile subtypes not listed above, including NETWORK_TYPE_UNKNOWN, land here as
                // NET_UNKNOWN rather than NET_NO.
                default:
                    state = NetState.NET_UNKNOWN;
                    break;
            }
        } else {
            // Connected networks that are neither WiFi nor mobile, such as ethernet, are reported
            // as unknown.
            state = NetState.NET_UNKNOWN;
        }

        return state;
    }

    public static String getNetworkCode(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = null;
            if (connectivityManager != null) {
                networkinfo = connectivityManager.getActiveNetworkInfo();
            }
            // Both parts default to 0, so no active connection gives "0_0", the same text as the
            // exception path below.
            int networkType = 0;
            int subType = 0;
            if(networkinfo != null && networkinfo.isConnectedOrConnecting()){
                if(ConnectivityManager.TYPE_WIFI == networkinfo.getType()){
                    networkType = 1;
                }else if(networkinfo.getType() == ConnectivityManager.TYPE_MOBILE){
                    // For mobile the type comes from the APN name: extra info "cmnet" with subtype
                    // 13 gives "31_13", while an unlisted or null name keeps type 0 and gives
                    // "0_13".
                    String extraInfo = networkinfo.getExtraInfo();
                    if (apnCodes.get(extraInfo) != null) {
                        networkType = apnCodes.get(extraInfo);
                    }
                }
                // The subtype is appended for WiFi and other connected types too, not only for
                // mobile.
                subType = networkinfo.getSubtype();
            }
            return networkType + "_" + subType;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "0_0";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo nfo = getActiveInfo(context);
        // Tests isAvailable rather than the isConnectedOrConnecting check used by getNetState; a
        // null context gives false here.
        return nfo != null && nfo.isAvailable();
    }

    /**
     * 是否无网络连接.
     * @param context
     * @return 当前状态为无网络时返回真.
     */
    public static boolean isNoNetwork(Context context) {
        NetState state = NetworkUtils.getNetState(context);
        return NetState.NET_NO == state;
    }

    /**
     * 是否非wifi网络.
     * @param context
     * @return 当前非WIFI的状态（包括没有网络）均返回真.
     */
    public static boolean isNotWifi(Context context) {
        NetState state = NetworkUtils.getNetState(context);
        // NET_UNKNOWN also counts as not WiFi.
        return NetState.NET_WIFI != state;
    }

    /**
     * Application Network State Code
     */
    public static String getNetStateName(Context context) {
        NetState state = getNetState(context);
        // Returns the enum's code text, e.g. "1_0" for WiFi or "net_no" when disconnected.
        return state.getName();
    }

    /**
     * Application Network Type Name
     */
    public static String getNetTypeName(Context context) {
        String type = "Unknown";
        NetState state = getNetState(context);

        switch (state) {
            case NET_2G:
                type = "2G";
                break;
            case NET_3G:
                type = "3G";
                break;
            case NET_4G:
                type = "4G";
                break;
            case NET_WIFI:
                type = "WIFI";
                break;
            // NET_NO and NET_UNKNOWN both fall through and keep "Unknown".
            default:
                break;
        }

        return type;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        // Unlike getNetState, a missing context or manager here simply yields null.
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = null;
        if (connectivityManager != null) {
            networkinfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkinfo;
    }
}
