/*
 * Holds process-wide environment data for the logging code: the application, app id and debug flag
 * set once by initializeComponent, the account fields and network-refresh flag that KLogManager
 * writes directly, and helpers that query Android services. getProcessNameMd5 finds the current
 * process name through ActivityManager and shortens it to the last eight hex digits of its MD5,
 * caching the result. getNetworkTypeByCache keeps a coarse network label until the refresh flag is
 * raised again. The service queries need mApp, so before initializeComponent runs callers get
 * fallback values ("Main", false), and getNetworkType catches the failure and answers "Unknown".
 */
package com.baidu.common.klog.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.List;

public class KLogHelper {
    public static final String NET_TYPE_2G = "2G";
    public static final String NET_TYPE_3G = "3G";
    public static final String NET_TYPE_4G = "4G";
    public static final String NET_TYPE_UNKNOWN = "Unknown";
    public static final String NET_TYPE_WIFI = "wifi";
    /**
     * "Main" is used in place of a hash when the process is the app's main process (its name
     * equals the package name) or when no name can be found.
     */
    private static final String DEFAULT_PROCESS_NAME_MD5 = "Main";
    private static KLogHelper mInstance;
    private Application mApp;
    private String mAppId;
    private boolean mIsDebug;
    private String mNetType;
    private String mPackageName;
    private String mProcessNameMd5;
    /**
     * Package-private so KLogManager.notifyAccountChanged can set uid and name directly; both stay
     * null until then.
     */
    String mUId = null;
    String mUName = null;
    /**
     * Starts true so the first getNetworkTypeByCache call queries the system;
     * KLogManager.notifyNetworkChanged sets it back to true.
     */
    boolean mNeedRefreshNetworkType = true;
    /**
     * Guards initializeComponent so only the first application and app id passed in are kept.
     */
    private boolean mIsInitializeComponent = false;

    /**
     * Creates the single instance lazily with double-checked locking; the lock is KLogManager's
     * class object, the same one KLogManager.getInstance uses.
     */
    public static KLogHelper getInstance() {
        if (mInstance == null) {
            synchronized (KLogManager.class) {
                if (mInstance == null) {
                    mInstance = new KLogHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Fills mPackageName from the context's own package info; on failure the stack trace is
     * printed and mPackageName stays unset, so no process name will be recognised as the main one.
     */
    private void initPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 16384);
                mPackageName = info.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public Application getApplication() {
        return mApp;
    }

    /**
     * Returns the lowercase hex MD5 of source as 32 characters, or null if hashing fails; each
     * digest byte becomes two characters, high nibble first, e.g. byte 0x3f gives "3f".
     */
    public String getMD5(byte[] source) {
        String s = null;
        char sources[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = tmp[i];
                // The mask after the shift keeps the index in 0 to 15 even for a negative byte,
                // which is sign-extended to int: 0xa5 is -91, the shift leaves 0x0ffffffa, and
                // masking gives 10, i.e. 'a'.
                str[k++] = sources[b >>> 4 & 0xf];
                str[k++] = sources[b & 0xf];
            }
            s = new String(str);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Classifies the active connection: Wi-Fi and Ethernet both report "wifi", mobile links map by
     * radio subtype to "2G", "3G" or "4G", and anything else, including other connection types, a
     * missing service or any exception, gives "Unknown".
     */
    public String getNetworkType() {
        try {
            ConnectivityManager connectManager = (ConnectivityManager) mApp.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectManager == null) {
                return NET_TYPE_UNKNOWN;
            }
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return NET_TYPE_UNKNOWN;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                    networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NET_TYPE_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Re-reads the mobile network's info to get its subtype; if the system returns
                // null the result is "Unknown".
                networkInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo == null) {
                    return NET_TYPE_UNKNOWN;
                }
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NET_TYPE_2G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return NET_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NET_TYPE_4G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return NET_TYPE_3G;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        return NET_TYPE_UNKNOWN;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NET_TYPE_UNKNOWN;
    }

    /**
     * Re-queries only when nothing is cached or the refresh flag is set; "Unknown" is non-empty,
     * so it is cached like any other label, e.g. after one query returns "wifi" later calls keep
     * returning "wifi" until the flag is raised again.
     */
    public String getNetworkTypeByCache() {
        if (TextUtils.isEmpty(mNetType) || mNeedRefreshNetworkType) {
            mNetType = getNetworkType();
            mNeedRefreshNetworkType = false;
        }
        return mNetType;
    }

    /**
     * Package-private; while mApp is null it returns "Main" without caching, otherwise it computes
     * the value once and caches it in mProcessNameMd5.
     */
    String getProcessNameMd5() {
        if (mApp == null) {
            return DEFAULT_PROCESS_NAME_MD5;
        }

        if (!TextUtils.isEmpty(mProcessNameMd5)) {
            return mProcessNameMd5;
        }
        String processName = null;
        // mPackageName is needed below to recognise the main process, whose name equals the
        // package name.
        if (TextUtils.isEmpty(mPackageName)) {
            initPackage(mApp);
        }
        ActivityManager am = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
        // 遍历所有的进程,通过进行的pid与当前进程的pid比较,得到当前进程的名字
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();

            if (processList != null) {
                int myPid = Process.myPid();
                // Scans running processes for the entry with this process's pid; an entry with an
                // empty name is skipped and the scan continues.
                for (int index = 0; index < processList.size(); index++) {
                    if (processList.get(index).pid == myPid) {
                        processName = processList.get(index).processName;
                        if (TextUtils.isEmpty(processName)) {
                            continue;
                        }
                        if (processName.equals(mPackageName)) {
                            processName = DEFAULT_PROCESS_NAME_MD5;
                            break;
                        }
                        // A secondary process such as "com.example.app:push" is hashed and only
                        // the last 8 of the 32 hex digits are kept; if UTF-8 encoding fails the
                        // raw name stays in processName and the scan goes on.
                        try {
                            byte[] data = processName.getBytes("UTF-8");
                            processName = getMD5(data);
                            if (!TextUtils.isEmpty(processName) && processName.length() > 8) {
                                processName = processName.substring(processName.length() - 8);
                            }
                            break;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // If no matching process was found or hashing gave null, "Main" is cached, so the lookup
        // is not repeated.
        if (TextUtils.isEmpty(processName)) {
            mProcessNameMd5 = DEFAULT_PROCESS_NAME_MD5;
        } else {
            mProcessNameMd5 = processName;
        }
        return mProcessNameMd5;
    }

    public String getUName() {
        return mUName;
    }

    public String getUid() {
        return mUId;
    }

    /**
     * Package-private and effective only on the first call; it records the application, the app id
     * and whether the app is debuggable, read from FLAG_DEBUGGABLE in its ApplicationInfo.
     */
    void initializeComponent(Application app, String appId) {
        if (!mIsInitializeComponent) {
            mApp = app;
            mIsInitializeComponent = true;
            mIsDebug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            mAppId = appId;
        }
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    /**
     * Answers false without an application, a ConnectivityManager or an active network; otherwise
     * it reports whether the active network is connected.
     */
    public boolean isNetworkConnected() {
        if (mApp == null) {
            return false;
        }

        ConnectivityManager connectManager = (ConnectivityManager) mApp.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (connectManager == null) {
            return false;
        }

        try {
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
            return false;
        } catch (NullPointerException e) {
            return true;
        } catch (ClassCastException e) {
            return true;
        } catch (StringIndexOutOfBoundsException e) {
            return true;
        }
    }
}
