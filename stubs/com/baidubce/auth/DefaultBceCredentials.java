// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): access key credentials.
package com.baidubce.auth;

public class DefaultBceCredentials {
    public final String accessKeyId;
    public final String secretKey;

    public DefaultBceCredentials(String accessKeyId, String secretKey) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }
}
