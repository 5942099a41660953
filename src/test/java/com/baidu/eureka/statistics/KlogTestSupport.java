package com.baidu.eureka.statistics;

import android.os.Looper;

import com.baidu.common.klog.KSessionManager;
import com.baidu.common.klog.KStatWorker;
import com.baidu.common.klog.core.KDeviceMeta;
import com.baidu.common.klog.core.KLogHelper;
import com.baidu.common.klog.core.KLogManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The klog singletons outlive a test in the same sandbox: reset them, and run the main looper and
 * the background threads until a condition holds.
 */
public class KlogTestSupport {

    public static void resetKlog() throws Exception {
        clear(KLogManager.class, "mInstance");
        clear(KLogHelper.class, "mInstance");
        clear(KSessionManager.class, "mInstance");
        clear(KStatWorker.class, "sInstance");
        clear(KDeviceMeta.class, "sInstance");
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Idles the main looper in steps of stepMs (advancing the clock) until done, for at most 15 s real time. */
    public static boolean pumpUntil(Callable<Boolean> done, long stepMs) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (done.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(20);
        }
        return done.call();
    }
}
