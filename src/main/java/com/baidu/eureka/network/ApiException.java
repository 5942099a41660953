package com.baidu.eureka.network;

/**
 * An answer whose errno is not 0, or a request that failed on the way; carries the ErrorCode.
 */
public class ApiException extends RuntimeException {
    private final ErrorCode localErrorCode;
    private final int errorCode;
    private final String errorMessage;

    public ApiException(ErrorCode errorCode) {
        this(errorCode, errorCode.getErrorInfo());
    }

    public ApiException(ErrorCode errorCode, String errorMessage) {
        super(errorCode.getErrorNo() + ":" + errorMessage);
        this.localErrorCode = errorCode;
        this.errorCode = errorCode.getErrorNo();
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorCode getLocalErrorCode() {
        return localErrorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
