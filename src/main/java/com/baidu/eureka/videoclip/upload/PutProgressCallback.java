package com.baidu.eureka.videoclip.upload;

import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.PutObjectRequest;

/**
 * Progress for a single put of the whole file.
 */
class PutProgressCallback extends BosProgressCallback<PutObjectRequest> {

    final UploadInfo task;

    final UploadTask listener;

    PutProgressCallback(final UploadTask l, final UploadInfo t) {
        listener = l;
        task = t;
    }

    @Override
    public void onProgress(final PutObjectRequest request, final long curr, final long total) {

        // curr already counts from the start of the file, so no part offset is added.
        task.currentBytes = curr;
        int progress = (int) (task.currentBytes * 100 / task.totalBytes);

        listener.notifyProgress(task, progress);

    }
}
