/*
 * Lets several callbacks share the single OrientationHelper, each switched on or off on its own.
 * register adds a callback as disabled and re-attaches the helper with one fan-out callback.
 * enable and disable flip a callback's flag: any enable starts the sensor, and the sensor stops
 * once none are enabled. unregister removes a callback and releases the helper when none remain.
 * The map and the sensorEnabled flag are static, and sensorEnabled is only stored and read here.
 */
package com.baidu.eureka.library.ksplayer.utils;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class OrientationHub {

    private static volatile OrientationHub instance;
    /**
     * Maps each callback to whether it currently receives orientation changes; registering the
     * same callback twice keeps one entry.
     */
    private static Map<OrientationHelper.OrientationCallback, Boolean> listeners = new HashMap<>();
    private static boolean sensorEnabled = false;

    private OrientationHub() {
    }

    public static void register(Context context, OrientationHelper.OrientationCallback listener) {
        if (instance == null) {
            synchronized (OrientationHub.class) {
                if (instance == null) {
                    instance = new OrientationHub();
                }
            }
        }

        if (listeners == null) {
            synchronized (OrientationHub.class) {
                if (listeners == null) {
                    listeners = new HashMap<>();
                }
            }
        }

        // Registering a callback that is already known resets it to disabled.
        listeners.put(listener, false);

        // Each register call replaces the helper's callback with an equivalent fan-out, which
        // forwards only to entries marked true.
        OrientationHelper.attach(context, orientation -> {
            if (listeners != null && listeners.size() > 0) {
                for (Map.Entry<OrientationHelper.OrientationCallback, Boolean> entry : listeners.entrySet()) {
                    if (entry != null) {
                        if (entry.getValue()) {
                            entry.getKey().onOrientation(orientation);
                        }
                    }
                }
            }
        });
    }

    public static void enable(OrientationHelper.OrientationCallback listener) {
        if (instance != null && listener != null) {
            if (listeners != null) {
                // The helper's sensor is enabled on every call, which also restarts its 1300 ms
                // quiet period.
                listeners.put(listener, true);
                OrientationHelper.enable();
            }
        }
    }

    public static void unregister(OrientationHelper.OrientationCallback listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }

        // Removing the last callback releases both the helper and the hub instance, so a later
        // register starts fresh.
        if (listeners == null || listeners.size() == 0) {
            OrientationHelper.release();
            instance = null;
        }
    }

    private static boolean noListenersEnabled() {
        // Defaults to true; any single true entry makes it false, and a missing instance or map
        // leaves it true.
        boolean shouldDisable = true;
        if (instance != null && listeners != null) {
            Collection<Boolean> values = listeners.values();
            for (Boolean value : values) {
                if (value) {
                    shouldDisable = false;
                    break;
                }
            }
        }
        return shouldDisable;
    }

    public static void disable(OrientationHelper.OrientationCallback listener) {
        if (instance != null && listener != null) {
            if (listeners != null) {
                listeners.put(listener, false);
                if (noListenersEnabled()) {
                    OrientationHelper.disable();
                }
            }
        }
    }

    /**
     * 设置sensor是否生效
     */
    public static void setSensorEnabled(boolean sensorEnabled) {
        OrientationHub.sensorEnabled = sensorEnabled;
    }

    /**
     * sensor是否生效
     */
    public static boolean isSensorEnabled() {
        return sensorEnabled;
    }
}
