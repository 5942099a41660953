/*
 * Serializable holder for one certificate image: the URI given at construction, an in-progress
 * flag, and an UploadPicV1 value.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.eureka.network.UploadPicV1;

import java.io.Serializable;

public class AuthImageCertificate implements Serializable {

    public boolean isUploading;
    public String mImageUri;
    public UploadPicV1 mUploadPic;

    public AuthImageCertificate(String imageUri) {
        mImageUri = imageUri;
    }
}
