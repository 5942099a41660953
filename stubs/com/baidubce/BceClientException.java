// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the client-side failure
// (no connection, unreadable answer).
package com.baidubce;

public class BceClientException extends RuntimeException {
    public BceClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
