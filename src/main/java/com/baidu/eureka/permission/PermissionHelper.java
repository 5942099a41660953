/*
 * listeners is a static copy-on-write set, so it can change from any thread, and a callback added
 * twice is kept once. register and unregister only forward to addListener and removeListener.
 * onRationale and onDenied only log the callback at info level through Timber. Callbacks stay in
 * the set until they are removed.
 */
package com.baidu.eureka.permission;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

/**
 * Keeps the permission callbacks that register themselves, and logs refusals reported to it.
 */
public class PermissionHelper {
    private static final Set<PermissionManager.OnRequestPermissionCallback> listeners = new CopyOnWriteArraySet<>();

    public static void addListener(PermissionManager.OnRequestPermissionCallback listener) {
        listeners.add(listener);
    }

    public static void removeListener(PermissionManager.OnRequestPermissionCallback listener) {
        listeners.remove(listener);
    }

    public static void register(PermissionManager.OnRequestPermissionCallback listener) {
        addListener(listener);
    }

    public static void unregister(PermissionManager.OnRequestPermissionCallback listener) {
        removeListener(listener);
    }

    public static void onRationale(PermissionManager.OnRequestPermissionCallback callback) {
        Timber.i("permission rationale: %s", callback);
    }

    public static void onDenied(PermissionManager.OnRequestPermissionCallback callback) {
        Timber.i("permission denied: %s", callback);
    }
}
