// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): client settings (endpoint,
// credentials, timeouts, progress segment size).
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceCredentials;

public class BosClientConfiguration {
    DefaultBceCredentials credentials;
    String endpoint;
    int connectionTimeout;
    int socketTimeout;
    long segmentPart = 2048;

    public void setCredentials(DefaultBceCredentials credentials) {
        this.credentials = credentials;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setConnectionTimeoutInMillis(int millis) {
        connectionTimeout = millis;
    }

    public void setSocketTimeoutInMillis(int millis) {
        socketTimeout = millis;
    }

    public void setMaxConnections(int maxConnections) {
    }

    /** Bytes sent between two progress callbacks. */
    public void setUploadSegmentPart(long bytes) {
        segmentPart = bytes;
    }
}
