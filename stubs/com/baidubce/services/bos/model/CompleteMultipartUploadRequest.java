// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the request that joins the
// uploaded parts into one object.
package com.baidubce.services.bos.model;

import java.util.List;

public class CompleteMultipartUploadRequest extends GenericUploadRequest {
    private final List<PartETag> partETags;

    public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId, List<PartETag> partETags) {
        super(bucketName, key, uploadId);
        this.partETags = partETags;
    }

    public List<PartETag> getPartETags() {
        return partETags;
    }
}
