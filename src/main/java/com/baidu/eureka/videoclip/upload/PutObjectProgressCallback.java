/*
 * Progress hook for a single-request put: each report stores the library's running byte count in
 * the shared UploadInfo and passes that info to the owning task's updateRecord.
 */
package com.baidu.eureka.videoclip.upload;

import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.PutObjectRequest;

class PutObjectProgressCallback extends BosProgressCallback<PutObjectRequest> {
    final BosUploadTask uploader;
    final UploadInfo info;

    PutObjectProgressCallback(BosUploadTask uploader, UploadInfo info) {
        this.uploader = uploader;
        this.info = info;
    }

    @Override
    public void onProgress(PutObjectRequest request, long current, long total) {
        info.currentBytes = current;
        uploader.updateRecord(info);
    }
}
