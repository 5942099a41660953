/*
 * Turns raw device tilt angles into screen-orientation constants and reports each change to one
 * callback, as a process-wide singleton. attach creates the instance on first use and sets the
 * callback; enable and disable start and stop the sensor listener; release tears everything down.
 * The sensor listener and a settings observer both hold the helper weakly. The listener updates
 * the shared orientation, and the observer keeps autoRotateEnabled in step with the system
 * auto-rotate setting. Changes are dispatched only while auto-rotate is on, and no sooner than
 * 1300 ms after the last dispatch or enable.
 */
package com.baidu.eureka.library.ksplayer.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationHelper {

    /**
     * volatile so that the double-checked creation in attach publishes a fully built instance.
     */
    private static volatile OrientationHelper instance;
    private int orientation = -1; // ActivityInfo screen orientation constant, -1 when not yet known
    /**
     * Time of the last dispatched change or of the last enable; it starts a 1300 ms quiet period.
     */
    private long lastChangeTime = 0;
    private OrientationCallback callback;
    private Context appContext;
    private RotationObserver rotationObserver;
    private OrientationEventListener orientationListener;
    /**
     * Mirrors the system auto-rotate setting; read at construction and refreshed by
     * RotationObserver.
     */
    private boolean autoRotateEnabled;

    public interface OrientationCallback {
        void onOrientation(int orientation);
    }

    private static class OrientationChangeListener extends OrientationEventListener {

        /**
         * Held weakly so this listener does not keep a released helper alive; once the reference
         * is cleared, callbacks do nothing.
         */
        private WeakReference<OrientationHelper> ownerRef;

        public OrientationChangeListener(Context context, OrientationHelper owner) {
            super(context);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            OrientationHelper owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            long now = System.currentTimeMillis();
            // Drops readings within 1300 ms of lastChangeTime; with enable at time t, a reading at
            // t+1000 is ignored.
            if (now - 1300 < owner.lastChangeTime) {
                return;
            }

            // Each band is 40 degrees wide around 0, 90, 180 or 270. Readings in the gaps between
            // bands, and ORIENTATION_UNKNOWN (-1), keep the previous orientation.
            if ((orientation >= 0 && orientation <= 20) || orientation >= 340) {
                // Only a change of band is reported, so tilting within one band produces no
                // callbacks.
                if (owner.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    owner.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    notifyOrientationChange(now);
                }
            } else if (orientation >= 160 && orientation <= 200) {
                if (owner.orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    owner.orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    notifyOrientationChange(now);
                }
            } else if (orientation >= 250 && orientation <= 290) {
                if (owner.orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    owner.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    notifyOrientationChange(now);
                }
            } else if (orientation >= 70 && orientation <= 110) {
                if (owner.orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    owner.orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    notifyOrientationChange(now);
                }
            }
        }
    }

    private OrientationHelper(Context context) {
        // The context here is the application context passed by attach, so neither the listener
        // nor the observer holds an activity.
        orientationListener = new OrientationChangeListener(context, this);
        autoRotateEnabled = isAutoRotateOn(context);
        rotationObserver = new RotationObserver(this);
        // notifyForDescendants is false, so only the auto-rotate setting URI itself triggers
        // onChange.
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false,
                rotationObserver
        );

        appContext = context;
    }

    public static void attach(Context context, OrientationCallback callback) {
        // Only the first call's context is used; later calls just replace the callback.
        if (instance == null) {
            synchronized (OrientationHelper.class) {
                if (instance == null) {
                    instance = new OrientationHelper(context.getApplicationContext());
                }
            }
        }
        // A later attach overwrites the previous callback rather than adding a second one.
        instance.callback = callback;
    }

    public static void enable() {
        if (instance != null && instance.orientationListener != null) {
            instance.orientationListener.enable();
            // Starting the quiet period here means readings are dropped for 1300 ms after
            // enabling.
            instance.lastChangeTime = System.currentTimeMillis();
        }
    }

    public static void disable() {
        if (instance != null && instance.orientationListener != null) {
            instance.orientationListener.disable();
        }
    }

    public static void release() {
        if (instance != null) {
            // Clearing the singleton makes the next attach build a new helper and read the
            // auto-rotate setting again.
            instance.callback = null;
            instance.orientationListener.disable();
            instance.orientationListener = null;
            if (instance.appContext != null) {
                instance.appContext.getContentResolver().unregisterContentObserver(instance.rotationObserver);
            }
            instance.rotationObserver = null;
        }
        instance = null;
    }

    private boolean isAutoRotateOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    static void notifyOrientationChange(long now) {
        dispatchOrientation(now);
    }

    private static void dispatchOrientation(long now) {
        if (instance != null && instance.callback != null) {
            // With auto-rotate off, the listener still updates the orientation field, but no
            // callback runs and lastChangeTime does not advance.
            if (instance.autoRotateEnabled) {
                instance.callback.onOrientation(instance.orientation);
                instance.lastChangeTime = now;
            }
        }
    }

    private static class RotationObserver extends ContentObserver {

        private WeakReference<OrientationHelper> ownerRef;

        public RotationObserver(OrientationHelper owner) {
            // onChange runs on the looper of the thread that first called attach; a thread without
            // a Looper makes this constructor throw.
            super(new Handler());
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onChange(boolean selfChange) {
            OrientationHelper owner = ownerRef.get();

            if (owner != null && owner.appContext != null) {
                owner.autoRotateEnabled = owner.isAutoRotateOn(owner.appContext);
            }
        }
    }
}
