/*
 * Submit command bound from AuthEntryCertViewModel: it validates the form, builds an
 * AuthSubmitData and sends it through AuthAccountManager.submitAuth, with AuthSubmitCallback
 * handling the reply. Each failed check shows a toast and returns before any request is made.
 */
package com.baidu.eureka.page.authentication;

import android.text.TextUtils;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.command.BindingAction;
import com.baidu.eureka.toast.ToastUtils;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class AuthSubmitAction implements BindingAction {
    final AuthEntryCertViewModel model;

    AuthSubmitAction(AuthEntryCertViewModel owner) {
        this.model = owner;
    }

    @Override
    public void call() {
        // Checks run in order: entry title, then relation type, then upload state for entries not
        // on the whitelist.
        if (TextUtils.isEmpty(model.lastNameField.get())) {
            ToastUtils.showShort(model.getContext(), "请选择正确的个人词条");
            return;
        }
        // 0 means no relation has been chosen; the popup offers only 1 and 4.
        if (model.nameTypeState.get().intValue() == 0) {
            ToastUtils.showShort(model.getContext(), "请选择正确的认证关系");
            return;
        }
        AuthSubmitData authSubmitData = new AuthSubmitData();
        authSubmitData.identityMaterials = model.identityMaterials;
        // Whitelisted entries (canSubmit true) leave pics unset and skip every image check.
        if (!model.canSubmit()) {
            ArrayList<AuthSubmitData.AuthPics> picList = new ArrayList<>();
            // Submission waits until no upload is running and none still needs uploading, so the
            // list holds finished uploads only.
            if (model.uploadTask.hasUploading()) {
                ToastUtils.showShort(model.getContext(), model.getString(R.string.auth_uploading_pic));
                return;
            } else if (model.uploadTask.hasNeedUpload()) {
                ToastUtils.showShort(model.getContext(), model.getString(R.string.auth_upload_pic_fail));
                return;
            }
            // Images without an upload result are skipped; example: three images, one lacking
            // getUploadPic(), yield two AuthPics.
            for (ImagePickInfo imagePickInfo : model.uploadTask.getImageList()) {
                if (imagePickInfo.getUploadPic() != null) {
                    AuthSubmitData.AuthPics authPics = new AuthSubmitData.AuthPics();
                    authPics.height = imagePickInfo.getUploadPic().originHeight;
                    authPics.width = imagePickInfo.getUploadPic().originWidth;
                    authPics.picSrc = imagePickInfo.getUploadPic().picSrc;
                    authPics.picId = imagePickInfo.getUploadPic().picId;
                    picList.add(authPics);
                }
            }
            authSubmitData.pics = picList;
        }
        // If serialization throws, the stack trace is printed and the request still goes out with
        // an empty JSON string.
        String jsonStr = "";
        try {
            jsonStr = LoganSquare.serialize(authSubmitData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AuthAccountManager.getInstance().submitAuth(model.lemmaIdState.get().intValue(),
                model.lastNameField.get(), model.nameTypeState.get().intValue(), model.certType, jsonStr, new AuthSubmitCallback(this));
    }
}
