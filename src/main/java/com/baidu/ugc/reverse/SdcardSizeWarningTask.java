/*
 * Shows the low-storage toast for three seconds; ReversePlayer.onLoadFinished posts it to the main
 * handler so the toast runs on the main thread.
 */
package com.baidu.ugc.reverse;

import com.baidu.ugc.res.DimenHolder;
import com.baidu.ugc.utils.ToastUtils;

class SdcardSizeWarningTask implements Runnable {
    final ReversePlayer owner;

    SdcardSizeWarningTask(ReversePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToastResIdWithDuration(DimenHolder.string.has_not_enough_sdcard_size, 3000);
    }
}
