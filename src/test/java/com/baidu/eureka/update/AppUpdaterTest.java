/*
 * Checks AppUpdater's update check against the local server: a check reports a newer version and
 * caches it in the static latestInfo. A later check queries again and shows the up-to-date toast
 * once the server holds an older version. The IO scheduler is swapped for trampoline, so each
 * check finishes before checkForUpdate returns.
 */
package com.baidu.eureka.update;

import android.widget.TextView;

import com.baidu.eureka.page.guide.GuideActivity;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private GuideActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        // With trampoline the IO work runs on the calling thread, so the callback's result can be
        // read on the next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // latestInfo is static; clearing it keeps an earlier test's cached version from answering
        // this one.
        AppUpdater.latestInfo = null;
        activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so later tests get real threads again.
        RxJavaPlugins.reset();
        StubServer.stop();
    }

    @Test
    public void silentCheck_reportsTheNewerVersionTheServerHolds() {
        AtomicReference<Boolean> result = new AtomicReference<>();
        new AppUpdater().checkForUpdate(activity, true, false, result::set);

        assertTrue(result.get());
        assertEquals("2.0.0", AppUpdater.latestInfo.mVername);
    }

    @Test
    public void manualCheck_asksTheServerAgainAfterACachedResult() {
        new AppUpdater().checkForUpdate(activity, true, false, result -> { });
        assertEquals("2.0.0", AppUpdater.latestInfo.mVername);
        JsonObject latest = new JsonObject();
        latest.addProperty("version", "1.0.0");
        latest.addProperty("versioncode", 1);
        // The server now reports version 1.0.0; the toast can only show the up-to-date text if
        // this check reads it rather than the cached 2.0.0.
        StubServer.store().root().add("clientupdate", latest);

        new AppUpdater().checkForUpdate(activity, false, true, null);

        assertEquals("已经是最新版本", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
