/*
 * Obtains and caches a pair of anti-spam signs and produces request signatures from a native
 * library. init reuses both signs from SettingsStore when they are present. Otherwise it asks the
 * native code for sign_a, posts that to the server and takes sign_b from the reply, then hands
 * both to nativeSetToken. getSign calls init whenever the class is not initialized, and reset
 * clears the stored pair so the next init fetches again. All three public methods synchronize on
 * the class, so initialized, lastResetTime and sslRetrying are only changed under that lock.
 */
package com.baidu.eureka.common.antispam;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.config.ConfigKeys;
import com.baidu.eureka.common.net.BaseModel;
import com.baidu.eureka.common.net.HttpHelper;
import com.baidu.eureka.core.storage.SettingsStore;

import logging.util.Logger;
import retrofit2.Call;
import retrofit2.Response;

public class AntiSpam {

    public static final String TAG = "AntiSpam";

    /**
     * 20 h x 60 min x 60 s x 1000 ms = 72,000,000 ms, which fits in int arithmetic before it
     * widens to long.
     */
    public static final long TOKEN_TIMEOUT_MS = 20 * 60 * 60 * 1000;

    /**
     * Starts at 0, so the first getSign always finds the timeout passed; if the class is already
     * initialized, that resets it and forces a fresh init.
     */
    private static long lastResetTime = 0;

    private static boolean initialized = false;

    /**
     * Limits the SSL retry in init to a single nested attempt.
     */
    private static boolean sslRetrying = false;

    static {
        // A failed load is only printed; later native calls then throw, and each call site catches
        // Throwable.
        try {
            System.loadLibrary("anti_spam");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized boolean init() {
        String deviceId = AppInfo.deviceId;
        try {
            if (!initialized) {
                // 获取就sign
                String sign_a = SettingsStore.getInstance().get(ConfigKeys.ANTI_SPAM_SIGN_A);
                String sign_b = SettingsStore.getInstance().get(ConfigKeys.ANTI_SPAM_SIGN_B);
                // If either stored sign is missing, both are fetched again; a complete stored pair
                // skips the network.
                if (TextUtils.isEmpty(sign_a) || TextUtils.isEmpty(sign_b)) {
                    // 取新的sign
                    sign_a = "";
                    //let Java to catch the JNI exception
                    Logger.get(TAG).info("nativeInitAntispam start");
                    try {
                        // If the native call throws, sign_a stays empty and is still sent to the
                        // server.
                        sign_a = nativeInitAntispam(AppInfo.context, AppInfo.appKey, deviceId);
                    } catch (Throwable ignore) {

                    }
                    Logger.get(TAG).info("nativeInitAntispam end");
                    Call<BaseModel<AntiSpamModel>> call = HttpHelper.getInstance().antiSpam().sync(sign_a);
                    Response<BaseModel<AntiSpamModel>> response = call.execute();
                    BaseModel<AntiSpamModel> resultModel = response.body();
                    // A non-zero errorCode leaves sign_b as read from storage, which is empty or
                    // null here, so the next block is skipped and init returns false.
                    if (resultModel.errorCode == 0) {
                        AntiSpamModel antiSpamModel = resultModel.result;
                        sign_b = antiSpamModel.encodeStr;
                    }
                }
                // nativeSetToken decides success; an empty sign_b leaves initialized false.
                if (!TextUtils.isEmpty(sign_b)) {
                    // 保存
                    Logger.get(TAG).info("nativeSetToken start");
                    try {
                        initialized = nativeSetToken(AppInfo.context, AppInfo.appKey, deviceId, sign_a, sign_b);
                    } catch(Throwable e) {
                        initialized = false;
                    }
                    Logger.get(TAG).info("nativeSetToken end");
                }
                if (initialized) {
                    //only save the sign when initialized true
                    SettingsStore.getInstance().put(ConfigKeys.ANTI_SPAM_SIGN_A, sign_a);
                    SettingsStore.getInstance().put(ConfigKeys.ANTI_SPAM_SIGN_B, sign_b);
                }
            }
        } catch (Throwable t) {
            Logger.get(TAG).error(t, "AntiSpam init failed");
            // An SSL failure starts one more full attempt. The class lock is reentrant, so this
            // recursive call does not block.
            if (HttpHelper.isSSLException(t) && !sslRetrying) {
                sslRetrying = true;
                try {
                    AntiSpam.init();
                } finally {
                    sslRetrying = false;
                }
            }
        }
        return initialized;
    }

    public static synchronized String getSign(String time) {
        String randomText = "";
        // Once more than TOKEN_TIMEOUT_MS has passed since the last reset, the signs are dropped
        // and rebuilt; for example, a call 21 hours after a reset triggers reset and then init.
        if (System.currentTimeMillis() - lastResetTime > TOKEN_TIMEOUT_MS) {
            reset();
        }
        if (!initialized) {
            Logger.get(TAG).info("AntiSpam is not initialized, try init again");
            // init can fail, in which case no sign is requested and the empty string is returned.
            AntiSpam.init();
            if (initialized) {
                Logger.get(TAG).info("nativeGetSign start");
                try {
                    randomText = nativeGetSign(AppInfo.appKey, time);
                } catch (Throwable e) {
                    Logger.get(TAG).error(e, "nativeGetSign");
                }
                Logger.get(TAG).info("nativeGetSign end");
            }
        } else {
            Logger.get(TAG).info("nativeGetSign start");
            try {
                randomText = nativeGetSign(AppInfo.appKey, time);
            } catch (Throwable e) {
                Logger.get(TAG).error(e, "nativeGetSign");
            }
            Logger.get(TAG).info("nativeGetSign end");
        }
        return randomText;
    }

    public native static String nativeInitAntispam(Context ctx, String appkey, String deviceid);

    public native static boolean nativeSetToken(Context ctx, String appkey, String deviceid, String sign_a, String sign_b);

    public native static String nativeGetSign(String appkey, String data);

    /**
     * Does nothing while uninitialized. Resets are at least 5000 ms apart, so a second call 3 s
     * after the first is ignored. Clearing both stored signs makes the next init call the server
     * instead of reusing them.
     */
    public static synchronized void reset() {
        if (!initialized) {
            return;
        }
        if (System.currentTimeMillis() - lastResetTime > 5 * 1000) {
            lastResetTime = System.currentTimeMillis();
            SettingsStore.getInstance().put(ConfigKeys.ANTI_SPAM_SIGN_A, "");
            SettingsStore.getInstance().put(ConfigKeys.ANTI_SPAM_SIGN_B, "");
            initialized = false;
        }
    }
}
