// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): one part already on the server.
package com.baidubce.services.bos.model;

public class PartSummary extends PartETag {
    public PartSummary(int partNumber, String eTag) {
        super(partNumber, eTag);
    }
}
