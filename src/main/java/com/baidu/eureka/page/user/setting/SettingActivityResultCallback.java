/*
 * Delivers the result of the image-crop activity to the waiting crop callback. onActivityResult
 * reads the cropped image bytes and passes them, Base64-encoded, to the ImageCropResult that
 * SettingImageCropCallback stored on SettingActivity. It also updates the cached account avatar.
 */
package com.baidu.eureka.page.user.setting;

import android.app.Activity;
import android.content.Intent;

import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.login.ImageCropActivity;
import com.baidu.sapi2.callback.ActivityResultCallback;
import com.baidu.sapi2.utils.SapiDeviceUtils;

class SettingActivityResultCallback extends ActivityResultCallback {

    final SettingActivity activity;

    SettingActivityResultCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        byte[] byteArrayExtra; // 裁剪后的头像图片

        // Only the image crop request is handled. Any other result reports null so
        // the waiting crop result gets an answer.
        if (requestCode == SettingActivity.REQUEST_CODE_IMAGE_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                byteArrayExtra = data.getByteArrayExtra(ImageCropActivity.getExtraImageKey());
                if (byteArrayExtra != null) {
                    // The bytes are forwarded only when a crop callback has been stored; without
                    // one the result is dropped.
                    if (activity.mImageCropResult != null) {
                        activity.mImageCropResult.onImageResult(SapiDeviceUtils.DeviceCrypto.base64Encode(byteArrayExtra));
                        // The avatar is decoded from the raw bytes, not the Base64 text, and is
                        // set only while account info exists, so a signed-out user gets no avatar
                        // update.
                        if (AccountManager.getInstance().getAccountInfo() != null) {
                            AccountManager.getInstance().getAccountInfo().avatar = SettingActivity.decodeBitmap(byteArrayExtra);
                        }
                    }
                }
            } else if (activity.mImageCropResult != null) {
                activity.mImageCropResult.onImageResult(null);
            }
        }
    }
}
