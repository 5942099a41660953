package com.baidu.common.storage.config;

/**
 * Whether SDK files live under the app's external files folder.
 */
public class DirStyleConfig {
    public static boolean isNewDirStyle() {
        return true;
    }
}
