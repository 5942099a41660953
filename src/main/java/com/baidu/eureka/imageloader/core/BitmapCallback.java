/*
 * Receives the decoded bitmap that a loadBitmap request delivers on success.
 */
package com.baidu.eureka.imageloader.core;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
