package com.baidu.ugc.config;

import com.baidu.ugc.storage.CachePaths;

import java.io.File;

/**
 * Switches of the capture SDK.
 */
public class AppConfig {
    /**
     * 1 sends start statistics from the capture screens.
     */
    public static int launchStatSwitch = 0;
    private static int arType;

    /**
     * from names the caller, for the log.
     */
    public static void setArType(String from, int type) {
        arType = type;
    }

    public static int getArType() {
        return arType;
    }

    public static String getArResourcePath() {
        return CachePaths.getCacheSubDir(CachePaths.DUAR_DIR).getAbsolutePath();
    }

    public static File getFilterDir() {
        return CachePaths.getCacheSubDir(CachePaths.EFFECT_DIR);
    }

    /**
     * The recording configuration written into each draft segment.
     */
    public static String getConfigValue() {
        return "arType=" + arType;
    }

    /**
     * 1 is the front camera.
     */
    public static int getDefaultCameraId() {
        return 1;
    }

    public static boolean isArMonitorEnabled() {
        return false;
    }

    public static boolean isFilterValueEnabled() {
        return true;
    }
}
