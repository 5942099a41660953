/*
 * Reports one ffmpeg reverse job's outcome to ReversePlayer.onLoadFinished, carrying the batch's
 * shared latch, success counter, clip list and warning flag, so the owner can tell when every job
 * of that batch has reported.
 */
package com.baidu.ugc.reverse;

import com.baidu.ugc.editvideo.magicmusic.reverse.ReverseCheckCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

class ReverseLoadListener implements ReverseCheckCallback {
    final ReversePlayer owner;
    final CountDownLatch latch;
    final AtomicInteger successCount;
    final List list;
    final boolean showWarning;

    ReverseLoadListener(ReversePlayer owner, CountDownLatch latch, AtomicInteger successCount, List list, boolean showWarning) {
        this.owner = owner;
        this.latch = latch;
        this.successCount = successCount;
        this.list = list;
        this.showWarning = showWarning;
    }

    @Override
    public void onSuccess() {
        owner.onLoadFinished(true, latch, successCount, list, showWarning);
    }

    /**
     * Differs from onSuccess only in the flag; both count down the shared latch.
     */
    @Override
    public void onFailure() {
        owner.onLoadFinished(false, latch, successCount, list, showWarning);
    }
}
