package com.baidu.eureka.videoclip.upload;

/**
 * Status codes of upload rows; the ranges are those of UploadContract.UploadColumns.
 */
public final class UploadStatus {
    public static final UploadStatus INSTANCE = new UploadStatus();

    private UploadStatus() {
    }

    public boolean isErrorStatus(int status) {
        return UploadContract.UploadColumns.isErrorStatus(status);
    }
}
