/*
 * Turns per-part progress from a multipart upload into whole-file progress on the shared
 * UploadInfo and forwards the percentage to the owning UploadTask.
 */
package com.baidu.eureka.videoclip.upload;

import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.UploadPartRequest;

class PartProgressCallback extends BosProgressCallback<UploadPartRequest> {

    final UploadInfo info;

    final UploadTask listener;

    PartProgressCallback(final UploadTask listener, final UploadInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onProgress(final UploadPartRequest request, final long curr, final long total) {

        // Each earlier part counts as a full PART_SIZE_BYTES. For example, part 3 with curr
        // 1,000,000 gives 2 × 5,242,880 + 1,000,000 = 11,485,760 bytes, which out of a
        // 20,000,000-byte total is 57 after integer division.
        info.currentBytes = ((long) (info.currentPartNumber - 1)) * UploadConfig.PART_SIZE_BYTES + curr;
        int progress = (int) (info.currentBytes * 100 / info.totalBytes);

        listener.notifyProgress(info, progress);

    }
}
