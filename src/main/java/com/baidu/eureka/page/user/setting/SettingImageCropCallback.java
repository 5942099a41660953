/*
 * Answers a crop request by storing the ImageCropResult on SettingActivity and then starting the
 * crop. Storing comes first so that SettingActivityResultCallback can deliver the cropped image to
 * it.
 */
package com.baidu.eureka.page.user.setting;

import android.content.Context;
import android.net.Uri;

import com.baidu.sapi2.callback.ImageCropCallback;

class SettingImageCropCallback extends ImageCropCallback {

    final SettingActivity activity;

    SettingImageCropCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onImageCrop(Context context, Uri uri, int width, int height, ImageCropResult imageCropResult) {
        activity.mImageCropResult = imageCropResult;
        activity.startImageCrop(context, uri);
    }
}
