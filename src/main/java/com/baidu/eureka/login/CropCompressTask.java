/*
 * Runs off the main thread to turn the cropped bitmap into JPEG bytes, shrinking quality to get
 * under MAX_IMAGE_BYTES. It then returns the bytes to ImageCropActivity's caller as the activity
 * result and finishes the activity.
 */
package com.baidu.eureka.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * 压缩裁剪
 */
class CropCompressTask extends AsyncTask<Bitmap, Void, byte[]> {

    final ImageCropActivity activity;

    CropCompressTask(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    protected byte[] doInBackground(Bitmap... params) {
        byte[] bytes = null;
        if (null == params[0] || params[0].isRecycled()) {
            return bytes;
        }

        int outputWidth;
        int outputHeight;

        // Business types one to three keep the cropped size; any other value, including the
        // default 0, is scaled to 160 by 160.
        if (activity.businessFrom == ImageCropActivity.BUSINESS_TYPE_ONE
                || activity.businessFrom == ImageCropActivity.BUSINESS_TYPE_TWO
                || activity.businessFrom == ImageCropActivity.BUSINESS_TYPE_THREE) {
            outputWidth = params[0].getWidth();
            outputHeight = params[0].getHeight();
        } else {
            outputWidth = ImageCropActivity.DEFAULT_OUTPUT_SIZE;
            outputHeight = ImageCropActivity.DEFAULT_OUTPUT_SIZE;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(params[0], outputWidth,
                outputHeight, true);
        int quality = 100;
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);

        // Halves the quality while the output exceeds 524288 bytes: 100, 50, 25, 12, 6, 3, 1, then
        // 0, after which the loop stops whatever the size.
        while (os.toByteArray().length > ImageCropActivity.MAX_IMAGE_BYTES && quality > 0) {
            quality = quality / 2;
            os.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }

        // createScaledBitmap can hand back the source itself, so the scaled copy is recycled only
        // when it is a separate object, and the source is recycled afterwards.
        if (scaledBitmap != params[0]) {
            scaledBitmap.recycle();
        }

        params[0].recycle();

        bytes = os.toByteArray();
        return bytes;
    }

    @Override
    protected void onPostExecute(byte[] result) {
        // If doInBackground returned null for a missing or recycled bitmap, the extra holds null
        // while the result code is still RESULT_OK.
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putByteArray(ImageCropActivity.getExtraImageKey(), result);
        data.putExtras(extras);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
