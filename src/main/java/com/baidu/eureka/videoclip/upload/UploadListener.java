/*
 * Callback contract that extends ActivityCallback with the results of the video apply and cover
 * requests, plus start, percentage progress, success and failure for an UploadInfo task.
 */
package com.baidu.eureka.videoclip.upload;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.VideoApplyV1;
import com.baidu.eureka.network.VideoCoverV1;

public interface UploadListener extends ActivityCallback {

    public abstract void onVideoApplyResult(VideoApplyV1 video, ErrorCode status);

    public abstract void onVideoCoverResult(VideoCoverV1 video, ErrorCode status);

    public abstract void onUploadStarted(UploadInfo task);

    public abstract void onUploadProgress(UploadInfo task, int progress);

    public abstract void onUploadSuccess(UploadInfo task);

    public abstract void onUploadFailed(UploadInfo task);
}
