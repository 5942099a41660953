// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): a failure the storage server
// answered.
package com.baidubce;

public class BceServiceException extends BceClientException {
    private final int statusCode;
    private final String errorCode;
    private final String errorMessage;

    public BceServiceException(int statusCode, String errorCode, String errorMessage) {
        super(errorMessage, null);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
