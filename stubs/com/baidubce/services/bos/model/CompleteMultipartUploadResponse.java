// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the answer of a request, with
// the ETag of the stored object.
package com.baidubce.services.bos.model;

public class CompleteMultipartUploadResponse {
    private final String eTag;

    public CompleteMultipartUploadResponse(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
