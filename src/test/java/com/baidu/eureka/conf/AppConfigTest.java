/*
 * Checks that AppConfig.init takes its debug and release flags from the application's
 * FLAG_DEBUGGABLE bit and not from its arguments, since the two init calls pass identical
 * arguments and differ only in that bit. It also checks that init stores the context, version
 * name, channel and server host it is given.
 */
package com.baidu.eureka.conf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void debugComesFromTheDebuggableFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // The bit is cleared before the first init so that init sees a release build. The DEBUG,
        // debug and isDebug aliases must then all be false.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        AppConfig.init(app, "eureka", 7, "official", "1.2.0", "https://api.example/", "", "", "", "", null);
        assertFalse(AppConfig.DEBUG || AppConfig.debug || AppConfig.isDebug);
        assertTrue(AppConfig.isRelease);

        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppConfig.init(app, "eureka", 7, "official", "1.2.0", "https://api.example/", "", "", "", "", null);
        assertTrue(AppConfig.DEBUG && AppConfig.debug && AppConfig.isDebug);
        assertFalse(AppConfig.isRelease);
        assertSame(app, AppConfig.context);
        assertEquals("1.2.0", AppConfig.VERSION_NAME);
        assertEquals("official", AppConfig.channelId);
        assertEquals("https://api.example/", AppConfig.SERVER_HOST);
    }
}
