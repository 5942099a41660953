/*
 * Tests the ConcurrentManager singleton, whose pools are chosen by a Business kind and a name. The
 * tests cover pausing and resuming a CPU pool, the LOW_IO pool adding threads under load, and the
 * named looper threads used for delayed and fixed-rate tasks ending afterwards. Threads are found
 * by name through Thread.getAllStackTraces.
 */
package com.baidu.extended;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.extended.AsyncUtils.Business;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConcurrentManagerTest {

    @Test
    public void pausedPoolHoldsTasksUntilResumed() throws Exception {
        ConcurrentManager manager = ConcurrentManager.getInstance();
        assertFalse(manager.pauseThreadPool(Business.CPU, "upload")); // no such pool yet
        manager.initThreadPool(Business.CPU, "upload");
        // Once initThreadPool has created the pool, pausing it returns true.
        assertTrue(manager.pauseThreadPool(Business.CPU, "upload"));

        final CountDownLatch ran = new CountDownLatch(1);
        manager.execute(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        }, Business.CPU, "upload");
        // Seeing no run for 300 ms is the evidence that the paused pool holds the task.
        assertFalse(ran.await(300, TimeUnit.MILLISECONDS));

        assertTrue(manager.resumeThreadPool(Business.CPU, "upload"));
        // Resuming must release the queued task within 5 seconds.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void lowIoPoolGrowsPastTenThreadsOnceTenTasksWait() throws Exception {
        ConcurrentManager manager = ConcurrentManager.getInstance();
        // The latch needs eleven starts, so the test passes only if an eleventh task runs while
        // the first ten are still blocked.
        final CountDownLatch started = new CountDownLatch(11);
        final CountDownLatch release = new CountDownLatch(1);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                started.countDown();
                try {
                    // Every task blocks here until release, so threads that have started stay busy
                    // and later tasks must either queue or get new threads.
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        // ten run, ten wait in the queue, and the 21st starts an eleventh thread
        for (int i = 0; i < 21; i++) {
            manager.execute(task, Business.LOW_IO, "download");
        }
        // With only ten threads the count would stop at 1, and await returns false after 5
        // seconds.
        boolean eleventhRan = started.await(5, TimeUnit.SECONDS);
        // Release comes before the assertion, so the blocked pool threads are freed even when the
        // check fails.
        release.countDown();
        assertTrue(eleventhRan);
    }

    @Test
    public void scheduledTaskLeavesNoLooperThreadBehind() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        // The task is delayed by 10 ms and runs on the HIGH_IO "default" pool.
        ConcurrentManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        }, 10, TimeUnit.MILLISECONDS, Business.HIGH_IO, "default");
        // idleUntil returns whether its condition became true, so its result is asserted.
        assertTrue(idleUntil(() -> ran.getCount() == 0));
        assertTrue(idleUntil(() -> !threadAlive("asyntask schedule handler")));
    }

    @Test
    public void fixedRateLooperEndsQuietlyOnceThePoolShutsDown() throws Exception {
        final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // The previous default handler is saved and put back in the finally block, so later tests
        // keep it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            ExtendedThreadPoolExecutor pool = ConcurrentManager.getInstance().initThreadPool(Business.CPU, "tick");
            final CountDownLatch ran = new CountDownLatch(1);
            // The task starts with no delay and repeats every 10 ms.
            pool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    ran.countDown();
                }
            }, 0, 10, TimeUnit.MILLISECONDS);
            assertTrue(idleUntil(() -> ran.getCount() == 0));
            // After shutdown, the circle handler thread must end without throwing.
            pool.shutdown();
            assertTrue(idleUntil(() -> !threadAlive("asyntask circle handler")));
            // The message lists any exceptions that were collected.
            assertTrue(String.valueOf(uncaught), uncaught.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    private static boolean threadAlive(String name) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (name.equals(thread.getName())) {
                return true;
            }
        }
        return false;
    }
}
