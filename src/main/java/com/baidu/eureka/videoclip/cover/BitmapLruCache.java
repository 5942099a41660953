/*
 * LRU map from path-plus-size keys to bitmaps, with capacity counted in kilobytes of pixel memory
 * instead of entry count.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final ThumbnailCache owner;

    BitmapLruCache(ThumbnailCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // A 1080×1920 ARGB_8888 bitmap is 8,294,400 bytes, so it costs 8100 units. Bitmaps under 1
        // KB round down to 0.
        return value.getByteCount() / 1024;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    }
}
