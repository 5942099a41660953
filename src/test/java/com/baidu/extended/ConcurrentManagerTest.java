package com.baidu.extended;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.extended.AsyncUtils.Business;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConcurrentManagerTest {

    @Test
    public void pausedPoolHoldsTasksUntilResumed() throws Exception {
        ConcurrentManager manager = ConcurrentManager.getInstance();
        assertFalse(manager.pauseThreadPool(Business.CPU, "upload")); // no such pool yet
        manager.initThreadPool(Business.CPU, "upload");
        assertTrue(manager.pauseThreadPool(Business.CPU, "upload"));

        final CountDownLatch ran = new CountDownLatch(1);
        manager.execute(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        }, Business.CPU, "upload");
        assertFalse(ran.await(300, TimeUnit.MILLISECONDS));

        assertTrue(manager.resumeThreadPool(Business.CPU, "upload"));
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
