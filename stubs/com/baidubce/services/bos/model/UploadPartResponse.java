// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the answer to one part upload.
package com.baidubce.services.bos.model;

public class UploadPartResponse {
    private final PartETag partETag;

    public UploadPartResponse(PartETag partETag) {
        this.partETag = partETag;
    }

    public PartETag getPartETag() {
        return partETag;
    }
}
