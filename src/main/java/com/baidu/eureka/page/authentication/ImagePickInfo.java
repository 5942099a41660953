/*
 * Holds one proof image: its local path, the server picture once an upload succeeds, and two flags
 * the adapter reads. uploading is set while a request runs, and needUpload shows the retry
 * container.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.network.UploadPicV1;

/**
 * One picked proof image: its local URI, its upload state and, once uploaded, the server's picture.
 */
public class ImagePickInfo {
    private String uri;
    private UploadPicV1 uploadPic;
    private boolean uploading;
    /**
     * ImagePickAdapter.uploadPic clears this when an upload starts.
     */
    private boolean needUpload;

    public ImagePickInfo() {
    }

    public ImagePickInfo(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public UploadPicV1 getUploadPic() {
        return uploadPic;
    }

    public void setUploadPic(UploadPicV1 uploadPic) {
        this.uploadPic = uploadPic;
    }

    public boolean getUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }
}
