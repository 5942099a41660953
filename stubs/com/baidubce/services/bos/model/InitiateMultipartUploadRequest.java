// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the request that opens a
// multipart upload.
package com.baidubce.services.bos.model;

public class InitiateMultipartUploadRequest extends GenericUploadRequest {
    public InitiateMultipartUploadRequest(String bucketName, String key) {
        super(bucketName, key, null);
    }
}
