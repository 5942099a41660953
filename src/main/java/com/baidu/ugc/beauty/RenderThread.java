/*
 * Background looper thread that, once its looper is ready, marks the owner ready under the owner's
 * lock. It builds the owner's handler on owner.thread's looper and wakes every thread waiting on
 * that lock.
 */
package com.baidu.ugc.beauty;

import android.os.Handler;
import android.os.HandlerThread;

class RenderThread extends HandlerThread {

    final MediaProcessor owner;

    RenderThread(MediaProcessor processor, String name) {
        super(name);

        this.owner = processor;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // ready and handler are both set before notifyAll inside the lock, so a woken waiter sees
        // both values.
        synchronized (owner.lock) {
            owner.ready = true;
            owner.handler=new Handler(owner.thread.getLooper());
            owner.lock.notifyAll();
        }
    }
}
