/*
 * Progress hook for one multipart part: it turns the per-part byte count into a whole-file count
 * on the shared UploadInfo and passes it to the task's updateRecord.
 */
package com.baidu.eureka.videoclip.upload;

import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.UploadPartRequest;

class UploadPartProgressCallback extends BosProgressCallback<UploadPartRequest> {
    final BosUploadTask uploader;
    final UploadInfo info;

    UploadPartProgressCallback(BosUploadTask uploader, UploadInfo info) {
        this.uploader = uploader;
        this.info = info;
    }

    /**
     * With part 3 in flight and 1,000 of its bytes sent, currentBytes becomes 2 × PART_SIZE_BYTES
     * + 1,000.
     */
    @Override
    public void onProgress(UploadPartRequest request, long current, long total) {
        // bytes of the finished 5 MB parts plus the progress of the current one
        info.currentBytes = (info.currentPartNumber - 1) * UploadConfig.PART_SIZE_BYTES + current;
        uploader.updateRecord(info);
    }
}
