/*
 * Runs the fallback reverse check for one clip on an AsyncTask background thread, passing along
 * the owner's failure listener and warning flag. onPostExecute, which AsyncTask runs on the main
 * thread, counts the result into the batch's shared counter and latch. The task whose countdown
 * reaches zero sets the owner's reverseReady and reverseFailed, with failure meaning that any clip
 * returned false or null.
 */
package com.baidu.ugc.reverse;

import android.os.AsyncTask;

import com.baidu.ugc.editvideo.magicmusic.reverse.ReverseCheckManager;
import com.baidu.ugc.editvideo.player.VideoPlayData;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

class VideoReverseCheckTask extends AsyncTask<Void, Void, Boolean> {
    final ReversePlayer owner;
    final VideoPlayData data;
    final boolean showWarning;
    final AtomicInteger successCount;
    final CountDownLatch latch;
    final List list;

    VideoReverseCheckTask(ReversePlayer owner, VideoPlayData data, boolean showWarning, AtomicInteger successCount, CountDownLatch latch, List list) {
        this.owner = owner;
        this.data = data;
        this.showWarning = showWarning;
        this.successCount = successCount;
        this.latch = latch;
        this.list = list;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return ReverseCheckManager.getInstance().reverse(data.videoPath, owner.failureListener, showWarning);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // A null result counts as a failure, the same as false.
        if (null != result && result) {
            successCount.incrementAndGet();
        }

        latch.countDown();

        if (0 == latch.getCount()) {
            if (successCount.get() == list.size()) {
                owner.reverseReady = true;
                owner.reverseFailed = false;
            } else {
                owner.reverseReady = true;
                owner.reverseFailed = true;
            }
        }
    }
}
