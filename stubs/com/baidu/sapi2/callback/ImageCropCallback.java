// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2), written from the app's callers: a local session (uid, user name, bduss) that signs in and out without a server.
package com.baidu.sapi2.callback;

import android.content.Context;
import android.net.Uri;

public abstract class ImageCropCallback {
    public interface ImageCropResult {
        void onImageResult(String imageBase64);
    }

    public abstract void onImageCrop(Context context, Uri uri, int width, int height, ImageCropResult result);
}
