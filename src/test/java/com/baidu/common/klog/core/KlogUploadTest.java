package com.baidu.common.klog.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.baidu.common.klog.KBaseStatItem;
import com.baidu.common.klog.KBaseStatWorker;
import com.baidu.common.klog.KStatItem;
import com.baidu.eureka.statistics.KlogTestSupport;
import com.baidu.eureka.stub.server.KlogHandler;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.storage.StorageSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Upload rules of the log core: a file the server refuses stays for another try and is given up
 * on its third failure; a wifi-only worker sends nothing over a mobile (3G) network.
 */
@RunWith(RobolectricTestRunner.class)
public class KlogUploadTest {

    private String host;
    private File dir;
    private TestWorker worker;

    @Before
    public void setUp() throws Exception {
        // Reset first so no worker or queued upload from an earlier test touches this directory.
        KlogTestSupport.resetKlog();
        // start returns the server's base URL, from which each test builds its upload URL.
        host = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        StorageSetting.initializeComponent(app);
        KLogHelper.getInstance().initializeComponent(app, "test");
        // The same relative path the worker writes under, so the test can place and count files
        // directly.
        dir = new File(app.getFilesDir(), "klog/test/" + KBaseWorker.DEFAULT_LOG_DIR);
        worker = new TestWorker();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        KlogTestSupport.resetKlog();
    }

    @Test
    public void refusedFileIsKeptAndGivenUpOnThirdFailure() throws Exception {
        // A path under the upload path that the server refuses, so every round fails.
        worker.url = host + KlogHandler.UPLOAD_PATH + "/missing";
        dir.mkdirs();
        // The name contains "Uploading", marking it ready to send, so uploadLog picks it up
        // without a prior write.
        File file = new File(dir, "stat1MainUploadingprefix");
        Files.write(file.toPath(), "act=clk&name=refused\r\n".getBytes("UTF-8"));

        for (int round = 1; round <= 3; round++) {
            KLogUploader.uploadLog(worker);
            // Copied into an effectively final local because the lambda below can't capture the
            // loop variable.
            int expected = round;
            // Waits until this round's uploadSuccess call, so the file check sees the round's
            // outcome.
            assertTrue(KlogTestSupport.pumpUntil(() -> worker.rounds.get() == expected, 10));
            // The file must still exist after rounds 1 and 2 and be gone after round 3.
            assertEquals("round " + round, round < 3, file.exists());
        }
    }

    @Test
    public void wifiOnlyWorkerWaitsForWifi() throws Exception {
        worker.url = host + KlogHandler.UPLOAD_PATH;
        worker.wifiOnly = true;
        // HSPA on a mobile connection, which the helper classifies as 3G, as asserted next.
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals(KLogHelper.NET_TYPE_3G, KLogHelper.getInstance().getNetworkTypeByCache());

        ((KBaseWorker<KBaseStatItem>) worker).addLog(new KStatItem("clk", "wifi_only"));
        // Writes the cached item to a file now, then asks for rename and upload once the write is
        // done.
        worker.checkToWriteLog(true, ok -> worker.renameAndUploadFileAsync());
        // One renamed Uploading file shows the write and rename happened.
        assertTrue(KlogTestSupport.pumpUntil(() -> uploadingFiles() == 1, 10));
        // Gives a blocked upload time to run; rounds must still be 0, so nothing was sent over 3G.
        Thread.sleep(300);
        assertEquals(0, worker.rounds.get());

        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        // Tells the manager the network changed so the cached network type is read again as wifi.
        KLogManager.getInstance().notifyNetworkChanged();
        // Starts a new upload pass, since the earlier one ended without sending.
        worker.renameAndUploadFileAsync();
        // The Uploading file disappears once the upload has gone through.
        assertTrue(KlogTestSupport.pumpUntil(() -> uploadingFiles() == 0, 10));
        // The server's first received line is the item written while on 3G.
        assertTrue(KlogHandler.current().lines().get(0).contains("name=wifi_only"));
    }

    /**
     * dir.list() returns null while the directory doesn't exist, which counts as 0.
     */
    private int uploadingFiles() {
        String[] names = dir.list();
        int count = 0;
        for (String name : names == null ? new String[0] : names) {
            count += name.contains("Uploading") ? 1 : 0;
        }
        return count;
    }

    /**
     * Installs a connected NetworkInfo of the given type and subtype both as the active network
     * and as the one reported for that type, so either lookup sees it.
     */
    private static void setNetwork(int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        shadowOf(cm).setNetworkInfo(type, info);
    }

    /** The stat worker's headers and file rules, with its url and wifi rule set by the test. */
    static class TestWorker extends KBaseStatWorker {
        /**
         * Atomic because uploadSuccess may be called from an upload thread while the test thread
         * polls it.
         */
        final AtomicInteger rounds = new AtomicInteger();
        String url;
        boolean wifiOnly;

        @Override
        public String getUploadUrl() {
            return url;
        }

        @Override
        public boolean isWifiUploadOnly() {
            return wifiOnly;
        }

        @Override
        public void uploadSuccess(ArrayList<KLogFileInfo> main, ArrayList<KLogFileInfo> extra) {
            super.uploadSuccess(main, extra);
            // Counted after super so a waiting test sees the round only once the base handling is
            // done; the refused-file test relies on this count for failed rounds too.
            rounds.incrementAndGet();
        }
    }
}
