// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the fields every request
// names (bucket, key, upload id) and its metadata and progress callback.
package com.baidubce.services.bos.model;

import com.baidubce.services.bos.callback.BosProgressCallback;

public class GenericUploadRequest {
    String bucketName;
    String key;
    String uploadId;
    ObjectMetadata objectMetadata;
    BosProgressCallback progressCallback;

    GenericUploadRequest(String bucketName, String key, String uploadId) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata;
    }

    public void setProgressCallback(BosProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public BosProgressCallback getProgressCallback() {
        return progressCallback;
    }
}
