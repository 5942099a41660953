package com.baidu.common.klog;

/**
 * The app's statistics worker. KLogManager routes by the item's exact class, and {@link KLog#s}
 * writes {@link KStatItem}s, so this worker is registered for that class.
 */
public class KStatWorker extends KBaseStatWorker {

    private static KStatWorker sInstance = null;

    public static KStatWorker getInstance() {
        if (sInstance == null) {
            synchronized (KStatWorker.class) {
                if (sInstance == null) {
                    sInstance = new KStatWorker();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Class<? extends KBaseStatItem> getItemClass() {
        return KStatItem.class;
    }
}
