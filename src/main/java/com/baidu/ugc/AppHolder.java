package com.baidu.ugc;

import android.content.Context;

import com.baidu.eureka.context.AppContextHolder;

/**
 * Context, cache folder and host listener of the capture SDK.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private Context context;
    private String cacheDir;
    private UgcEventListener eventListener;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Before the SDK is set up this is the host app's context.
     */
    public Context getContext() {
        if (context != null) {
            return context;
        }
        return Application.getContext() != null ? Application.getContext() : AppContextHolder.getContext();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The cache folder, or the app's cache folder before one is set.
     */
    public String getRootDir() {
        return cacheDir != null ? cacheDir : getContext().getCacheDir().getAbsolutePath();
    }

    public UgcEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(UgcEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
