/*
 * Builds BOS clients for the endpoint in ENDPOINT_BOS. One overload takes plain access keys; the
 * other takes temporary session credentials that include a security token. Both apply identical
 * timeout and connection settings, and each call creates a fresh client. The new client is stored
 * in the static client field and then returned.
 */
package com.baidu.eureka.activity.video.submit.bos;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

public class BosClientFactory {

    /**
     * Public and non-final, and read on every call, so a changed endpoint applies only to clients
     * created afterwards.
     */
    public static String ENDPOINT_BOS = "https://bj.bcebos.com";
    private static BosClient client = null;
    private static BosClient stsClient = null;

    public static BosClient getBosClient(String accessKeyId, String accessKeySecret) {
        BosClientConfiguration configuration = new BosClientConfiguration();
        configuration.setCredentials(new DefaultBceCredentials(accessKeyId, accessKeySecret));
        configuration.setEndpoint(ENDPOINT_BOS);
        // 30 * 60 * 1000 = 1,800,000 ms, thirty minutes, for both connecting and socket reads, so
        // slow large uploads are not cut off.
        configuration.setConnectionTimeoutInMillis(30 * 60 * 1000);
        configuration.setSocketTimeoutInMillis(30 * 60 * 1000);
        configuration.setMaxConnections(15);
        client = new BosClient(configuration);
        return client;
    }

    public static BosClient getBosClient(String accessKeyId, String accessKeySecret, String securityToken) {
        BosClientConfiguration configuration = new BosClientConfiguration();
        // Session credentials carry the token alongside the key pair; BosManager uses this
        // overload.
        configuration.setCredentials(new DefaultBceSessionCredentials(accessKeyId, accessKeySecret, securityToken));
        configuration.setEndpoint(ENDPOINT_BOS);
        configuration.setConnectionTimeoutInMillis(30 * 60 * 1000);
        configuration.setSocketTimeoutInMillis(30 * 60 * 1000);
        configuration.setMaxConnections(15);
        client = new BosClient(configuration);
        return client;
    }

}
