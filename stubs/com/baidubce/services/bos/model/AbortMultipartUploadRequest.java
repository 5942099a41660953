// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): a request about one multipart
// upload.
package com.baidubce.services.bos.model;

public class AbortMultipartUploadRequest extends GenericUploadRequest {
    public AbortMultipartUploadRequest(String bucketName, String key, String uploadId) {
        super(bucketName, key, uploadId);
    }
}
