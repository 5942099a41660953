/*
 * Builds BOS clients that share one set of connection settings and differ only in their
 * credentials. createClient uses plain DefaultBceCredentials, and createSessionClient uses session
 * credentials made from a caller-supplied key pair and token. Both resolve the endpoint through
 * endpoint(), so a debug build with a stored debug host sends requests to that host instead of the
 * default endpoint. Each call builds a fresh BosClient, stores it in the static client field and
 * returns it.
 */
package com.baidu.eureka.videoclip.upload;

import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

public class BosClientFactory {
    
    private static String ENDPOINT = "https://bj.bcebos.com";
    /**
     * Holds the client built most recently; each create call replaces it, and the new instance is
     * also returned directly to the caller.
     */
    private static BosClient client;
    
    public static BosClient createClient() {
        
        BosClientConfiguration configuration = new BosClientConfiguration();
        
        configuration.setCredentials(new DefaultBceCredentials("", ""));
        configuration.setEndpoint(endpoint(ENDPOINT));
        // 1800000 ms is 30 minutes, used for both the connect and the socket timeout.
        configuration.setConnectionTimeoutInMillis(1800000);
        configuration.setSocketTimeoutInMillis(1800000);
        configuration.setMaxConnections(15);
        configuration.setUploadSegmentPart(2 * 1024);
        
        client = new BosClient(configuration);
        
        return client;
    }
    
    public static BosClient createSessionClient(
            final String accessKey, final String secretKey, final String sessionToken) {
        BosClientConfiguration configuration = new BosClientConfiguration();
        
        // The session credentials hold the temporary token next to the key pair, so all three
        // values are sent together on every request this client signs.
        configuration.setCredentials(new DefaultBceSessionCredentials(accessKey, secretKey, sessionToken));
        configuration.setEndpoint(endpoint(ENDPOINT));
        configuration.setConnectionTimeoutInMillis(1800000);
        configuration.setSocketTimeoutInMillis(1800000);
        configuration.setMaxConnections(15);
        configuration.setUploadSegmentPart(2 * 1024);
        
        client = new BosClient(configuration);
        
        return client;
    }

    /** The debug host (AppPreference.DEBUG_HOST) when AppConfig.DEBUG and set, else the BOS endpoint. */
    private static String endpoint(String endpoint) {
        // The preference is read on every call, so a changed debug host takes effect for the next
        // client built.
        String debugHost = SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST);
        return AppConfig.DEBUG && !TextUtils.isEmpty(debugHost) ? debugHost : endpoint;
    }
}
