/*
 * Runs on the io thread for CoverAdapter.loadImage. It decodes the path at the adapter's cell size
 * and stores the bitmap in ThumbnailCache under the matching "widthxheight" key before passing it
 * on.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

class ThumbnailMapper implements Function<String, Bitmap> {
    final CoverAdapter adapter;

    ThumbnailMapper(CoverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap apply(String path) {
        Bitmap bitmap = CoverImageWriter.decodeBitmap(path, adapter.width, adapter.height);
        ThumbnailCache.getInstance().put(path, bitmap, adapter.width + "x" + adapter.height);
        return bitmap;
    }
}
