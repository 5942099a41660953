// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): one part of a multipart upload.
package com.baidubce.services.bos.model;

import java.io.InputStream;

public class UploadPartRequest extends GenericUploadRequest {
    private InputStream inputStream;
    private long partSize;
    private int partNumber;

    public UploadPartRequest() {
        super(null, null, null);
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public long getPartSize() {
        return partSize;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public int getPartNumber() {
        return partNumber;
    }
}
