/*
 * Turns part progress into whole-file progress: earlier parts count as (currentPart − 1) × 5 MiB,
 * plus the SDK progress within this part. For example, part 2 with 1 MiB sent of a 12 MiB file
 * gives 6 MiB, which is 50.
 */
package com.baidu.eureka.bos;

import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.UploadPartRequest;

class PartProgressCallback extends BosProgressCallback<UploadPartRequest> {
    final UploadInfo task;
    final BosUploader uploader;
    PartProgressCallback(BosUploader uploader,UploadInfo task){
        this.uploader = uploader;
        this.task = task;
    }
    @Override
    public void onProgress(UploadPartRequest request, long progress, long total) {
        task.uploadedBytes = (task.currentPart - 1) * BosConfig.partSize + progress;
        int percentage = (int) (task.uploadedBytes * 100 / task.fileSize);
        uploader.notifyProgress(task, percentage);
    }
}
