/*
 * Produces request signatures from a native library, which must first be set up with a token pair
 * obtained through device registration. init checks for a cached pair in SharedPrefsHelper. If
 * none is cached, it gets signA from nativeInitAntispam and exchanges it for signB through a
 * blocking deviceRegV1 call. It then hands the pair to nativeSetToken and caches the pair only
 * when that succeeds. getSign uses the static isInitSuccess and sIsInitilizing flags to decide
 * whether to sign at once, initialise inline, or queue init on a worker thread.
 */
package com.baidu.eureka.network.antispam;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.network.BaseModel;
import com.baidu.eureka.network.DeviceRegV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.tools.utils.ThreadUtils;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public class AntiSpam {
    public static final String TAG = "AntiSpam";
    /**
     * 140 hours in milliseconds: 140*60*60*1000 = 504,000,000, computed in int arithmetic, which
     * stays within int range, then widened to long.
     */
    public static final long ANTISPAM_OUT_DATE = 140 * 60 * 60 * 1000;//140个小时
    /**
     * Once true, getSign calls the native signer directly and init skips all setup work;
     * resetAntispam sets it back to false.
     */
    private static boolean isInitSuccess;
    /**
     * Volatile because getSign and resetAntispam read it without holding the class lock that init
     * holds.
     */
    private static volatile boolean sIsInitilizing = false;
    /**
     * elapsedRealtime of the latest init start, used to let a new attempt through once a stale
     * initialising flag is older than one second.
     */
    private static long sLastInitTime = 0L;

    static {
        try {
            // A load failure is only printed; each native call then throws, and every caller
            // catches that Throwable.
            System.loadLibrary("anti_spam");
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Run by ThreadUtils.runAsync so init happens off the main thread; the Long argument is
     * ignored.
     */
    private static final Consumer<Long> mInitConsumer = aLong -> init("Runnable");

    public static String getSign(String url) {
        if (isInitSuccess) {
            String retValue = null;
            Timber.tag(TAG).d("nativeGetSign start");
            try {
                retValue = nativeGetSign(url);
            } catch (Throwable ignored) {
                return "";
            }
            Timber.tag(TAG).d("nativeGetSign end");
            return retValue;
        } else {
            Timber.tag(TAG).w("AntiSpan Not Inited,Try init once async");
            // init may make a blocking network request, so it runs inline only off the main
            // thread; on the main thread it is queued and this call returns "" at once.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                init("from getSing");
                if (isInitSuccess) {
                    String retValue = null;
                    Timber.tag(TAG).d("nativeGetSign start");
                    try {
                        retValue = nativeGetSign(url);
                    } catch (Throwable ignored) {
                        return "";
                    }
                    Timber.tag(TAG).d("nativeGetSign end");
                    return retValue;
                }
            } else {
                if (!sIsInitilizing) {
                    ThreadUtils.runAsync(mInitConsumer);
                }
            }
            return "";
        }
    }

    public static synchronized boolean init(String from) {
        //并发控制
        if (sIsInitilizing) {
            // Example: flag still set and last start 400 ms ago returns false; 1500 ms ago lets a
            // new attempt proceed.
            if (sLastInitTime == 0 || SystemClock.elapsedRealtime() - sLastInitTime < 1000) {
                return false;
            }
        }
        sIsInitilizing = true;
        sLastInitTime = SystemClock.elapsedRealtime();
        String cuid = AppConfig.cuid;
        try {
            if (!isInitSuccess) {
                String signA = SharedPrefsHelper.getInstance().getString(AppPreference.ANTI_SPAM_SIGN_A);
                String signB = SharedPrefsHelper.getInstance().getString(AppPreference.ANTI_SPAM_SIGN_B);
                //如果没有 , 去获取一下
                if (TextUtils.isEmpty(signA) || TextUtils.isEmpty(signB)) {
                    Timber.tag(TAG).d("nativeInitAntispam start %1$s", from);
                    try {
                        signA = nativeInitAntispam(AppConfig.context, cuid);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        signA = "";
                    }
                    // Synchronous execute; a null body makes the next line throw, and the outer
                    // catch logs it, leaving isInitSuccess false.
                    BaseModel<DeviceRegV1> antiBaseModelSignBRetrofitResponse = HttpHelper.getInstance().kvxService().deviceRegV1(signA).execute().body();
                    if (antiBaseModelSignBRetrofitResponse.errorCode == ErrorCode.SUCCESS.getErrorNo()) {
                        signB = antiBaseModelSignBRetrofitResponse.result.data;
                    }
                    Timber.tag(TAG).d("nativeInitAntispam end");
                }
                Timber.tag(TAG).d("nativeSetToken start");
                try {
                    if (!TextUtils.isEmpty(signB)) {
                        isInitSuccess = nativeSetToken(AppConfig.context, cuid, signA, signB);
                    } else {
                        isInitSuccess = false;
                    }
                } catch (Throwable ignored) {
                    isInitSuccess = false;
                }
                Timber.tag(TAG).d("nativeSetToken end ,result is %1$s", isInitSuccess);
                // The pair is persisted only after nativeSetToken accepts it, so a rejected pair
                // is requested again on the next init.
                if (isInitSuccess) {
                    SharedPrefsHelper.getInstance().putString(AppPreference.ANTI_SPAM_SIGN_A, signA);
                    SharedPrefsHelper.getInstance().putString(AppPreference.ANTI_SPAM_SIGN_B, signB);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Timber.tag(TAG).e(t, "AntiSpan init failed");
        }
        // Reached after every outcome because the outer catch takes every Throwable.
        sIsInitilizing = false;
        return isInitSuccess;
    }

    public static void resetAntispam() {
        // Skipped while init runs; otherwise clearing the cache forces the next init to register
        // again.
        if (!sIsInitilizing) {
            SharedPrefsHelper.getInstance().putString(AppPreference.ANTI_SPAM_SIGN_A, "");
            SharedPrefsHelper.getInstance().putString(AppPreference.ANTI_SPAM_SIGN_B, "");
            isInitSuccess = false;
        }
    }

    /**
     * Implemented in the anti_spam library loaded by the static block.
     */
    public static native boolean nativeSetToken(Context context, String cuid, String signA, String signB);

    public static native String nativeInitAntispam(Context context, String cuid);

    public static native String nativeGetSign(String url);

}
