// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): temporary credentials with a
// session token.
package com.baidubce.auth;

public class DefaultBceSessionCredentials extends DefaultBceCredentials {
    public final String sessionToken;

    public DefaultBceSessionCredentials(String accessKeyId, String secretKey, String sessionToken) {
        super(accessKeyId, secretKey);
        this.sessionToken = sessionToken;
    }
}
