// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the parts of a multipart upload.
package com.baidubce.services.bos.model;

import java.util.List;

public class ListPartsResponse {
    private final List<PartSummary> parts;

    public ListPartsResponse(List<PartSummary> parts) {
        this.parts = parts;
    }

    public List<PartSummary> getParts() {
        return parts;
    }
}
