/*
 * Tracks certificate upload slots for a verification screen. certItems holds one CertItem per
 * image, and the three queries scan it to report whether any upload is running, whether every slot
 * has a URL, and whether any upload failed.
 */
package com.baidu.eureka.page.authentication;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.network.UploadPicV1;

import java.util.ArrayList;

public class AuthOverseasViewModel extends ToolbarViewModel {

    public ArrayList<CertItem> certItems = new ArrayList<>();

    public int area;

    public AuthOverseasViewModel(@NonNull Application application) {
        super(application);
    }


    public void showVerifyTip() {
        setTitleText("身份验证");
    }

    /**
     * One uploading item is enough. An empty list returns false.
     */
    public boolean isUploading() {
        for (CertItem item : certItems) {
            if (item.uploading) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list counts as all filled, so a caller that needs at least one image must check the
     * size itself.
     */
    public boolean allFilled() {
        for (CertItem item : certItems) {
            if (TextUtils.isEmpty(item.uploadUrl)) {
                return false;
            }
        }
        return true;
    }

    public boolean hasUploadFailed() {
        for (CertItem item : certItems) {
            if (item.uploadFailed) {
                return true;
            }
        }
        return false;
    }



    public static class CertItem {
        UploadPicV1 uploadPic;
        String uploadUrl;
        String title;
        boolean uploadFailed;
        boolean uploading;
        AuthCertificateType type;

        public CertItem(AuthCertificateType type, String title) {
            this.type = type;
            this.title = title;
        }

        /**
         * Clears the upload result and both flags but keeps type and title, so the slot can be
         * used for a new attempt.
         */
        public void reset() {
            uploadPic = null;
            uploadUrl = null;
            uploadFailed = false;
            uploading = false;
        }
    }
}
