/*
 * Writes a bitmap to a file as a quality-100 JPEG on an AsyncTask background thread through
 * BitmapUtils.saveBitmapRecycle.
 */
package com.baidu.ugc.record;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.ugc.utils.BitmapUtils;

/**
 * 在后台将图片保存为 JPEG 的任务
 */
final class PublishCallback extends AsyncTask<Object, Void, Void> {

    /**
     * @param objects 保存路径与图片
     * @return 始终为 null
     */
    @Override
    protected Void doInBackground(Object... objects) {
        // Arguments must be exactly a String path then a Bitmap; any other shape is ignored and
        // nothing is written.
        if (objects == null || objects.length != 2) {
            return null;
        }
        if (!(objects[0] instanceof String) || !(objects[1] instanceof Bitmap)) {
            return null;
        }
        String path = (String) objects[0];
        Bitmap bitmap = (Bitmap) objects[1];
        BitmapUtils.saveBitmapRecycle(bitmap, Bitmap.CompressFormat.JPEG, 100, path, false);
        return null;
    }
}
