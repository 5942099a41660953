// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): object metadata.
package com.baidubce.services.bos.model;

public class ObjectMetadata {
    private String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
