/*
 * Reports progress for a single-request upload: the bytes sent so far are stored on the shared
 * UploadInfo and passed to the UploadTask as a whole-file percentage.
 */
package com.baidu.eureka.videoclip.upload;

import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.PutObjectRequest;

class PutProgressCallback extends BosProgressCallback<PutObjectRequest> {

    final UploadInfo info;

    final UploadTask listener;

    PutProgressCallback(final UploadTask listener, final UploadInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onProgress(final PutObjectRequest request, final long curr, final long total) {

        info.currentBytes = curr;
        // Multiplying by 100 before dividing keeps the result exact in long arithmetic; for
        // example, 3,000,000 of 12,000,000 bytes gives 25.
        int progress = (int) (info.currentBytes * 100 / info.totalBytes);

        listener.notifyProgress(info, progress);

    }
}
