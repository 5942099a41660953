/*
 * Turns single-put progress into a percentage: the SDK byte count is stored in task.uploadedBytes
 * and divided by task.fileSize. For example, 1,500,000 of 3,000,000 bytes gives 50. fileSize is
 * positive because prepareFile has already checked it.
 */
package com.baidu.eureka.bos;

import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.PutObjectRequest;

class   ObjectProgressCallback extends BosProgressCallback<PutObjectRequest> {
    final UploadInfo task;
    final BosUploader uploader;
    ObjectProgressCallback(BosUploader uploader,UploadInfo task){
        this.uploader = uploader;
        this.task = task;
    }
    @Override
    public void onProgress(PutObjectRequest request, long progress, long total) {
        task.uploadedBytes = progress;
        int percentage = (int) (task.uploadedBytes * 100 / task.fileSize);
        uploader.notifyProgress(task, percentage);
    }
}
