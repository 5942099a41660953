/*
 * Forwards adapter data-set events to the wheel: a change keeps cached item views, while
 * invalidation asks the wheel to discard them.
 */
package com.baidu.ufosdk.DataDiologView;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
    final WheelView wheel;

    WheelDataObserver(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onChanged() {
        wheel.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        wheel.invalidateWheel(true);
    }
}
