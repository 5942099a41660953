/*
 * Stand-in for the APM SDK (com.baidu.xray), which can't be had here: crash and ANR reporting.
 * It keeps the settings it is given and reports nothing.
 */
package com.baidu.xray.agent;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Every setter and builder step writes into one static map that is never cleared, so a repeated
 * call with the same key replaces the earlier value, and start only adds a started flag to it.
 */
public class XraySDK {
    static final Map<String, Object> settings = new HashMap<>();

    public static Builder withApplicationToken(String token) {
        settings.put("token", token);
        return new Builder();
    }

    public static void setUserName(String name) { settings.put("userName", name); }

    public static void setUploadLimitOfSameCrashInOneday(int limit) { settings.put("sameCrashLimit", limit); }

    public static void setUploadLimitOfCrashInOneday(int limit) { settings.put("crashLimit", limit); }

    public static void setUploadLimitOfAnrInOneday(int limit) { settings.put("anrLimit", limit); }

    public static void setCollectScreenshot(boolean collect) { settings.put("screenshot", collect); }

    public static void setEnableLog(boolean enable) { settings.put("log", enable); }

    public static void setChannel(String channel) { settings.put("channel", channel); }

    public static void setSendPrivacyInformation(boolean send) { settings.put("privacy", send); }

    public static void setAppVersionName(String versionName) { settings.put("versionName", versionName); }

    public static void setUsersCustomKV(String key, String value) { settings.put("kv." + key, value); }

    public static class Builder {
        public Builder setCuid(String cuid) {
            settings.put("cuid", cuid);
            return this;
        }

        public Builder setLogcatLevel(int level) {
            settings.put("logcatLevel", level);
            return this;
        }

        public void start(Context context) {
            settings.put("started", Boolean.TRUE);
        }
    }
}
