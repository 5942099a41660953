// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): a single put of a whole file.
package com.baidubce.services.bos.model;

import java.io.File;

public class PutObjectRequest extends GenericUploadRequest {
    private final File file;

    public PutObjectRequest(String bucketName, String key, File file) {
        super(bucketName, key, null);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
