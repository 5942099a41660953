/*
 * Adapts an observer for ResIdLiveEvent to a ResIdCallback, passing each non-null value on as a
 * resource id.
 */
package com.baidu.eureka.event;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class IntEventObserver implements Observer<Integer> {
    final ResIdLiveEvent owner;
    final ResIdLiveEvent.ResIdCallback callback;

    IntEventObserver(ResIdLiveEvent owner, ResIdLiveEvent.ResIdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onChanged(@Nullable Integer t) {
        // Null values, such as those sent by call or sendNull, reach no callback.
        if (t == null) {
            return;
        }
        callback.onResId(t);
    }
}
