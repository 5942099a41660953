// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the ETag of one uploaded part.
package com.baidubce.services.bos.model;

public class PartETag {
    private final int partNumber;
    private final String eTag;

    public PartETag(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getETag() {
        return eTag;
    }
}
