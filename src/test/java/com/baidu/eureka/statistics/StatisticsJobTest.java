/*
 * Drives the klog statistics pipeline end to end against a local server: the app's start-up work
 * starts klog, a screen's pause writes a view_end line to a stat file, the line is uploaded and
 * the file emptied, and a resume after the session timeout opens a new session. Each test resets
 * the klog singletons before starting the server and again after stopping it. Every test sets the
 * debug flag and the server host before initConfig. Uploaded lines are plain key=value pairs
 * joined by '&'. The helper methods match whole pairs by wrapping lines in '&'.
 */
package com.baidu.eureka.statistics;

import android.os.Looper;

import com.baidu.common.klog.KBaseStatItem;
import com.baidu.common.klog.KLog;
import com.baidu.common.klog.core.KLogHelper;
import com.baidu.common.klog.core.KLogManager;
import com.baidu.eureka.app.VSApplication;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.user.setting.AboutActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.KlogHandler;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.sapi2.PassportSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page stay time a screen reports (BaseActivity, through StayTimeStat) is written to
 * the klog files, uploaded to the stand-in server and the file deleted; coming back after a pause
 * longer than the server's session timeout starts a new session.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {

    private String host;
    private KlogHandler klog;

    @Before
    public void setUp() throws Exception {
        // Reset before the server starts so no klog instance kept from an earlier test in the
        // sandbox holds old state.
        KlogTestSupport.resetKlog();
        host = StubServer.start();
        klog = KlogHandler.current();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        KlogTestSupport.resetKlog();
    }

    @Test
    public void stayTimeIsWrittenUploadedAndSessionRollsOver() throws Exception {
        VSApplication app = (VSApplication) RuntimeEnvironment.getApplication();
        AppConfig.DEBUG = true;
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, host);

        app.initConfig(); // the start-up work, KlogInitializer.initKlog among it
        // The first sync with the server marks klog as ready; the looper clock advances 50 ms per
        // step while waiting.
        assertTrue(KlogTestSupport.pumpUntil(() -> klog.syncCount() > 0, 50));

        // Show the about screen and leave it: BaseActivity reports its stay time.
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
        screen.pause();

        // Stat files live under the app's files dir in klog/<appId>/klog, so the app id must be
        // read after klog is set up.
        File dir = new File(app.getFilesDir(), "klog/" + KLogHelper.getInstance().getAppId() + "/klog");
        assertTrue("written to a klog file", KlogTestSupport.pumpUntil(() -> filesContain(dir, "act=view_end"), 100));
        assertTrue("uploaded", KlogTestSupport.pumpUntil(() -> line("view_end") != null, 200));
        String end = line("view_end");
        for (String key : new String[] {"name=use_time", "page=about", "total_time_ms=", "l=", "sid=", "seq="}) {
            assertTrue(end, end.contains(key));
        }
        // No "act=" text left in any stat file means every written line has left the disk after
        // upload.
        assertTrue("file deleted", KlogTestSupport.pumpUntil(() -> !filesContain(dir, "act="), 200));

        // Back after more than the server's session timeout: a new session id and sequence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(KlogHandler.SESSION_TIMEOUT + 1));
        // Counting before the resume lets the wait below react only to lines sent after it.
        int uploaded = klog.lines().size();
        screen.resume();
        assertTrue(KlogTestSupport.pumpUntil(() -> klog.lines().size() > uploaded, 200));
        String view = line("view");
        assertNotEquals(value(end, "sid"), value(view, "sid"));
        // The sequence continues from the view_end line: a view_end with seq=4 must be followed by
        // a view with seq=5.
        assertEquals(Integer.parseInt(value(end, "seq")) + 1, Integer.parseInt(value(view, "seq")));
    }

    @Test
    public void overlappingFlushesUploadEachLineOnce() throws Exception {
        VSApplication app = (VSApplication) RuntimeEnvironment.getApplication();
        AppConfig.DEBUG = true;
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, host);
        app.initConfig();
        assertTrue(KlogTestSupport.pumpUntil(() -> klog.syncCount() > 0, 50));

        // Two flushes before the first write answers: each line is still written and sent once.
        KLog.s(KBaseStatItem.ACT_CLICK, "flushed_once");
        KLogManager.getInstance().forceRefreshAndUploadFile();
        KLogManager.getInstance().forceRefreshAndUploadFile();
        assertTrue(KlogTestSupport.pumpUntil(() -> count("name=flushed_once") > 0, 200));
        // Deliberately not asserted: it gives a second copy up to 15 s of real time to arrive, and
        // normally runs out with false.
        KlogTestSupport.pumpUntil(() -> count("name=flushed_once") > 1, 200);
        assertEquals(1, count("name=flushed_once"));
    }

    @Test
    public void signInAndOutChangeTheUserTheLinesCarry() throws Exception {
        AppConfig.DEBUG = true;
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, host);
        ((VSApplication) RuntimeEnvironment.getApplication()).initConfig();

        AccountManager.getInstance().login(AccountManager.EXTRA_LOGIN_WITH_USERNAME);
        assertEquals(PassportSDK.uid, KLogHelper.getInstance().getUid());
        assertEquals(PassportSDK.displayname, KLogHelper.getInstance().getUName());
        AccountManager.getInstance().logout();
        // After logout the uid klog stamps on lines is the empty string.
        assertEquals("", KLogHelper.getInstance().getUid());
    }

    /**
     * Wrapping both sides in '&' matches only a whole pair: "&act=click&name=flushed_once&"
     * contains "&name=flushed_once&", but a line with name=flushed_once2 would not.
     */
    private int count(String text) {
        int n = 0;
        for (String line : klog.lines()) {
            n += ("&" + line + "&").contains("&" + text + "&") ? 1 : 0;
        }
        return n;
    }

    /**
     * Keeps the last match, so the newest uploaded line wins; the '&' guards keep act=view from
     * matching act=view_end.
     */
    private String line(String act) {
        String found = null;
        for (String line : klog.lines()) {
            if (("&" + line + "&").contains("&act=" + act + "&")) {
                found = line;
            }
        }
        return found;
    }

    /**
     * Returns the first pair's value, or null when the key is absent; in "sid=ab&seq=3", key seq
     * gives "3".
     */
    private static String value(String line, String key) {
        for (String pair : line.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    /**
     * Reads only files whose names start with "stat"; a missing directory gives a null listing and
     * so false.
     */
    private static boolean filesContain(File dir, String text) throws Exception {
        File[] files = dir.listFiles();
        List<String> all = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("stat")) {
                    all.add(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                }
            }
        }
        return String.join("\n", all).contains(text);
    }
}
