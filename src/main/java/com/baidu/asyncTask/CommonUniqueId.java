package com.baidu.asyncTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A process-wide unique id that tags tasks and parallel groups.
 */
public class CommonUniqueId {

    private static final AtomicInteger sNextId = new AtomicInteger();

    private final int mId;

    private CommonUniqueId(int id) {
        mId = id;
    }

    public static CommonUniqueId gen() {
        return new CommonUniqueId(sNextId.incrementAndGet());
    }
}
