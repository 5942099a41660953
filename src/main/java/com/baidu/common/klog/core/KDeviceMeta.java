/*
 * Process-wide holder of app and device facts. getInstance lazily creates one shared object, and
 * init stores the given context in a static field, then fills the public fields from the static
 * getters, which read that context. Call init before the context-based getters; alreadyInit
 * reports whether init has finished.
 */
package com.baidu.common.klog.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.RandomAccessFile;

public class KDeviceMeta {

    private static KDeviceMeta sInstance;

    private static Context sContext;

    private boolean mIsInit;

    public int mAppVersionCode;

    public long mAppTotalMemory;

    public String mAppChannel;

    public String mAppVersionName;

    public long mPhoneTotalMemory;

    public String mPhoneDeviceId;

    public String mPhoneModel;

    public String mManufacturer;

    public String mSystemVersion;

    public String mPhoneOperator;

    public String mScreenResolution;

    public KDeviceMeta() {
        mIsInit = false;
    }

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet.
     */
    public static KDeviceMeta getInstance() {
        if (sInstance == null) {
            synchronized (KDeviceMeta.class) {
                if (sInstance == null) {
                    sInstance = new KDeviceMeta();
                }
            }
        }
        return sInstance;
    }

    public boolean alreadyInit() {
        return mIsInit;
    }

    public void init(Context application, String phoneDeviceId,
                     String appChannel) {
        // Assigned first because the getters called next all read sContext.
        sContext = application;
        mScreenResolution = getScreenResolution();
        mAppTotalMemory = getAppTotalMemory();
        mAppVersionName = getAppVersionName();
        mAppVersionCode = getAppVersionCode();
        mPhoneDeviceId = phoneDeviceId;
        mAppChannel = appChannel;
        mPhoneOperator = getPhoneOperator();
        mPhoneTotalMemory = getPhoneTotalMemory();
        mSystemVersion = Build.VERSION.RELEASE;
        mPhoneModel = Build.MODEL;
        mManufacturer = Build.MANUFACTURER;
        // Set last, so alreadyInit turns true only after every field has been filled.
        mIsInit = true;
    }

    public static String getScreenResolution() {
        DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
        // Gives width*height in pixels, such as "1080*1920".
        return String.format("%d*%d", dm.widthPixels, dm.heightPixels);
    }


    public static String getPhoneOperator() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Android returns the network operator's numeric MCC+MNC string here; any exception
            // yields "".
            return telephonyManager.getNetworkOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName() {
        try {
            PackageInfo pi = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getAppVersionCode() {
        try {
            PackageInfo pi = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getAppTotalMemory() {
        // maxMemory reports Long.MAX_VALUE when the heap has no limit, and in that case the
        // current totalMemory is used instead.
        return Runtime.getRuntime().maxMemory() != Long.MAX_VALUE
                ? Runtime.getRuntime().maxMemory() : Runtime.getRuntime().totalMemory();
    }

    /**
     * 以KB为单位，返回物理内存总量
     */
    public static long getPhoneTotalMemory() {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile("/proc/meminfo", "r");
            // The first meminfo line looks like "MemTotal:  3809036 kB"; splitting on whitespace
            // gives [MemTotal:, 3809036, kB], and index 1 is the number.
            return Long.parseLong(raf.readLine().split("\\s+")[1]);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != raf) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when reading the file fails with an IOException.
        return 0;
    }

}
