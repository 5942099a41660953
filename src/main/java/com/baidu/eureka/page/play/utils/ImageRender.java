/*
 * A lazily created singleton that loads the native imagerender library once and exposes one native
 * call, which takes an AssetManager and a user id and returns a string.
 */
package com.baidu.eureka.page.play.utils;

import android.content.res.AssetManager;

public class ImageRender {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ImageRender instance;

    private ImageRender() {
        // If the library cannot be loaded this throws UnsatisfiedLinkError, and instance stays
        // null.
        System.loadLibrary("imagerender");
    }

    public static ImageRender getInstance() {
        if (instance == null) {
            synchronized (ImageRender.class) {
                if (instance == null) {
                    instance = new ImageRender();
                }
            }
        }
        return instance;
    }

    public native String getImageRenderData(AssetManager mgr, String userId);
}
