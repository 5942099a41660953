package com.baidu.eureka.library.videoview.cache;

import android.content.Context;

/**
 * Local playback proxy per user agent. No caching proxy library is at hand, so a proxied address is
 * the source address itself and preloading keeps nothing.
 */
public class ProxyCacheManager {
    private static Context appContext;
    private static Proxy proxy;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized Proxy getProxy(String userAgent) {
        if (proxy == null) {
            proxy = new Proxy(userAgent);
        }
        return proxy;
    }

    public static void preload(String url) {
    }

    public static synchronized void release() {
        proxy = null;
    }

    public static class Proxy {
        private final String userAgent;

        Proxy(String userAgent) {
            this.userAgent = userAgent;
        }

        public String getProxyUrl(String url) {
            return url;
        }
    }
}
