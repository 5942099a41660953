/*
 * Wraps an observer so that it fires only while its owner holds an undelivered value.
 */
package com.baidu.eureka.event;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class SingleEventObserver<T> implements Observer<T> {
    final SingleLiveEvent<T> owner;
    final Observer<T> delegate;

    SingleEventObserver(SingleLiveEvent<T> owner, Observer<T> delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onChanged(@Nullable T t) {
        // Atomically claims the pending flag. The first call to claim it delivers, and later calls
        // for the same value are dropped.
        if (owner.pending.compareAndSet(true, false)) {
            delegate.onChanged(t);
        }
    }
}
