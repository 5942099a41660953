/*
 * LiveData that delivers each set value once. setValue raises pending, and every registered
 * observer is wrapped in SingleEventObserver, which clears the flag on delivery. An observer that
 * registers after delivery therefore does not receive the old value again.
 */
package com.baidu.eureka.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        // With several observers, only the first to claim pending sees each value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver<>(this, observer));
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Pending must be raised before super.setValue, because observers are notified inside that
        // call.
        pending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void sendNull() {
        setValue(null);
    }

    @MainThread
    public void call() { sendNull(); }
}
