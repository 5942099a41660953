/*
 * Builds BOS clients that share one set of settings: 30-minute connection and socket timeouts, 15
 * connections, and an upload segment part of 2048. One method uses a fixed credential pair and the
 * other uses session credentials. Each call creates a new client, stores it in the static field
 * and returns it, replacing whatever client was stored before.
 */
package com.baidu.eureka.bos;

import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

public class BosClientFactory {
    private static BosClient client;
    /**
     * The default endpoint, used unless a debug host is set in preferences.
     */
    private static String endpoint = "https://bj.bcebos.com";

    public static BosClient createClient() {
        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceCredentials("", ""));
        config.setEndpoint(endpoint(endpoint));
        // 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
        config.setConnectionTimeoutInMillis(30 * 60 * 1000);
        config.setSocketTimeoutInMillis(30 * 60 * 1000);
        config.setMaxConnections(15);
        config.setUploadSegmentPart(2048L);
        client = new BosClient(config);
        return client;
    }

    /**
     * BosUploader calls this once per upload with the temporary key pair and token held on the
     * task.
     */
    public static BosClient createSessionClient(String ak, String sk, String sti) {
        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceSessionCredentials(ak, sk, sti));
        config.setEndpoint(endpoint(endpoint));
        config.setConnectionTimeoutInMillis(30 * 60 * 1000);
        config.setSocketTimeoutInMillis(30 * 60 * 1000);
        config.setMaxConnections(15);
        config.setUploadSegmentPart(2048L);
        client = new BosClient(config);
        return client;
    }

    /** The debug host (AppPreference.DEBUG_HOST) when AppConfig.DEBUG and set, else the BOS endpoint. */
    private static String endpoint(String endpoint) {
        // Requires SharedPrefsHelper.init to have run, since the preference is read on every
        // client build.
        String debugHost = SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST);
        return AppConfig.DEBUG && !TextUtils.isEmpty(debugHost) ? debugHost : endpoint;
    }
}
