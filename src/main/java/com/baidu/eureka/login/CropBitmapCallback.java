/*
 * Receives the bitmap that ImageLoader loaded for ImageCropActivity and reads EXIF data from the
 * file path in the activity's intent URI. It hands both to the crop view, then applies the
 * requested fixed aspect ratio; a null bitmap ends the activity instead.
 */
package com.baidu.eureka.login;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.eureka.imageloader.core.BitmapCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载成功
 */
class CropBitmapCallback implements BitmapCallback {

    final ImageCropActivity activity;

    CropBitmapCallback(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedImage) {
        if (null == loadedImage) {
            activity.finish();
            return;
        }

        // 读取原图的Exif信息，读取失败时按无Exif处理
        ExifInterface exif = null;
        InputStream is = null;
        try {
            Uri uri = activity.getIntent().getData();
            if (uri != null) {
                String filePath = uri.getPath();

                if (!TextUtils.isEmpty(filePath)) {
                    // The InputStream constructor of ExifInterface exists only from Android N, so
                    // older versions read the file path directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        exif = new ExifInterface(filePath);
                    } else {
                        Uri furi = Uri.fromFile(new File(filePath));
                        if (furi != null) {
                            is = activity.getContentResolver().openInputStream(furi);
                            exif = new ExifInterface(is);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        activity.cropView.setImageBitmap(loadedImage, exif);
        activity.cropView.setFixedAspectRatio(true);
        // The activity goes in as the OnImageTooSmallListener, together with its checkImageSize
        // flag, so the crop view can end the screen through onImageTooSmall.
        activity.cropView.setAspectRatio(activity.aspectRatioWidth, activity.aspectRatioHeight,
                activity.checkImageSize, activity);
    }
}
