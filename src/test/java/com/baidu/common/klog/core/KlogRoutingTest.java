/*
 * Builds the log manager with only the stat worker registered, writes one item of each of three
 * kinds, then reads back the worker's cached lines to see which arrived.
 */
package com.baidu.common.klog.core;

import com.baidu.common.klog.KBaseStatItem;
import com.baidu.common.klog.KDebugItem;
import com.baidu.common.klog.KLog;
import com.baidu.common.klog.KStatWorker;
import com.baidu.eureka.statistics.KlogTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * KLogManager hands an item to the worker registered for its exact class: what KLog.s writes
 * reaches the stat worker with its session fields; items of other classes are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class KlogRoutingTest {

    @After
    public void tearDown() throws Exception {
        // Resets the klog singletons so later tests start without this test's manager, workers or
        // cached items.
        KlogTestSupport.resetKlog();
    }

    @Test
    public void statItemsReachTheStatWorkerOthersAreDropped() throws Exception {
        // Reset again before building, so items or registrations left by an earlier test cannot
        // add lines.
        KlogTestSupport.resetKlog();
        // Only the stat worker is registered, so it is the single place any written item can land.
        KLogManager.getInstance().register(KStatWorker.getInstance())
                .build(RuntimeEnvironment.getApplication(), "test", true);

        // The extra pair ("page", "home") is expected back as page=home in the click's line.
        KLog.s(KBaseStatItem.ACT_CLICK, "share_btn", "page", "home");
        // Written directly as a KBaseStatItem; the two-line check below expects it not to reach
        // the stat worker.
        KLog.write(new KBaseStatItem(KBaseStatItem.ACT_CLICK, "base_item"));
        // A debug item, which has no registered worker here and must also be absent from the
        // output.
        KLog.write(new KDebugItem(6, "tag", "msg", "", ""));

        KBaseWorker<?> worker = KStatWorker.getInstance();
        // Renders the worker's cached items as bytes and splits them into one line per item.
        String[] lines = new String(worker.processItem(worker.toKvCacheList())).split("\n");
        // Exactly two lines: the session-start line, then the click from KLog.s.
        assertEquals("session start, then the click: " + String.join(" | ", lines), 2, lines.length);
        assertTrue(lines[0], lines[0].contains("act=start"));
        // The click line carries its action, name and extra pair plus the session fields sid,
        // seq=1 and l.
        for (String key : new String[] {"act=clk", "name=share_btn", "page=home", "sid=", "seq=1", "l="}) {
            assertTrue(lines[1], lines[1].contains(key));
        }
    }
}
