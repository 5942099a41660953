package com.baidu.eureka.page.authentication;

import com.baidu.eureka.network.UploadPicV1;
import com.baidu.eureka.toast.ToastUtils;

/**
 * Result of one certificate photo upload on {@link AuthOverseasFragment}: the slot keeps the
 * server picture, or stays failed for a retry.
 */
class CertificateUploadCallback implements AuthAccountManager.AuthResultCallback {
    final AuthOverseasFragment fragment;
    final AuthOverseasViewModel.CertItem item;

    CertificateUploadCallback(AuthOverseasFragment fragment, AuthOverseasViewModel.CertItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(Object result) {
        item.uploading = false;
        if (result instanceof UploadPicV1) {
            item.uploadPic = (UploadPicV1) result;
            item.uploadFailed = false;
        } else {
            item.uploadFailed = true;
            ToastUtils.showShort(fragment.getActivity(), "图片上传失败，请重新上传");
        }
        fragment.certificateAdapter.notifyDataSetChanged();
        fragment.updateSubmitButton();
    }
}
