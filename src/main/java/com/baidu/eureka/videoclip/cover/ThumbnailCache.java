/*
 * Process-wide thumbnail store. Bitmaps live in a size-bounded LRU keyed by path plus size string,
 * while cachedPaths separately remembers which paths were added. ready gates hasPaths. clear
 * evicts every bitmap, forgets the paths, and deletes the filePath directory on an io thread. put,
 * getBitmap and remove must use the same size string for a path to match.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailCache {
    private final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * A 256 MB heap gives 262,144 KB, so cacheSize is 32,768 and the LRU gets half of that: 16,384
     * KB.
     */
    private final int cacheSize = maxMemoryKb / 8;
    // 使用系统提供的LruCache类,需要提供:
    // (1) 字符串索引; (2) 提供泛型支持内存缓存; (3) 实现SizeOf()方法获得每个Bitmap大小
    private List<String> cachedPaths = new ArrayList<>();

    private Boolean ready = false;
    String filePath;

    // 单例模式
    public static ThumbnailCache getInstance() {
        return ThumbnailCache.ThumbnailCacheHolder.instance;
    }

    /**
     * The holder creates the instance on the first getInstance call, and JVM class initialisation
     * runs that creation only once, even when threads race.
     */
    private static class ThumbnailCacheHolder {
        private static ThumbnailCache instance = new ThumbnailCache();
    }

    /**
     * Instance fields initialise in textual order, so cacheSize is already set here. Moved above
     * it, the maximum would be 0, which LruCache rejects.
     */
    private LruCache<String, Bitmap> mMemoryCache = new BitmapLruCache(
            this, cacheSize / 2);

    private ThumbnailCache() {

    }

    private void evictAll() {
        mMemoryCache.evictAll();
    }

    // 往缓存中增加Bitmap
    public void put(String key, Bitmap bmp, String size) {
        // An existing bitmap for the same path and size is kept, and a repeated put for it is
        // ignored.
        if (getBitmap(key, size) == null) {
            if (!cachedPaths.contains(key)) {
                // Each path is recorded once regardless of size, and remove does not take it out
                // of this list.
                cachedPaths.add(key);
            }
            mMemoryCache.put(key + size, bmp);
        }
    }

    public void remove(String path, String size) {
        mMemoryCache.remove(path + size);
    }

    // 提供从缓存中获取Bitmap函数
    public Bitmap getBitmap(String key, String size) {
        return mMemoryCache.get(key + size);
    }

    public List<String> getCachedPaths() {
        return cachedPaths;
    }

    private void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // observeOn moves the deletion to an io thread, so clear returns before the directory is
        // emptied.
        Observable.just(path).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new FileDeleteConsumer(this), new CacheErrorConsumer(this));
    }


    public void clear() {
        evictAll();
        setReady(false);
        cachedPaths.clear();
        // filePath is reset to an empty string only after the background deletion runs.
        deleteFile(filePath);
    }

    public boolean hasPaths() {
        // Both checks are needed: paths can be present while ready is still false, for example
        // after put but before setReady(true).
        return ready && !cachedPaths.isEmpty();
    }

    public Boolean getReady() {
        return ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public void setCachedPaths(List<String> cachedPaths) {
        // Replaces the list object itself. getCachedPaths hands out this live list, so changes
        // made through it affect the cache.
        this.cachedPaths = cachedPaths;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
