/*
 * Single-delivery event that carries string resource ids to a callback instead of an Observer.
 */
package com.baidu.eureka.event;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.StringRes;

public class ResIdLiveEvent extends SingleLiveEvent<Integer> {


    public void observeResId(LifecycleOwner owner,
                             ResIdCallback callback) {
        // SingleLiveEvent.observe wraps this adapter again, so the pending flag still gates
        // delivery.
        super.observe(owner, new IntEventObserver(this, callback));
    }

    public interface ResIdCallback {
        void onResId(@StringRes int resId);
    }
}
