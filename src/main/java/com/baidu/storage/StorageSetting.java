package com.baidu.storage;

import android.app.Application;

/**
 * Holds the application whose files folders the storage operations use.
 */
public class StorageSetting {

    private static Application sApplication;

    public static void initializeComponent(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
