/*
 * Issues the video's server requests and starts its file upload, reporting every result to one
 * UploadListener. The apply and cover calls go through requestSafely, which hands the parsed reply
 * or an ApiException to the matching lambda; startUpload turns an apply reply into a
 * VideoUploadInfo and starts a VideoMetadataLoader whose events an UploadListenerAdapter forwards
 * to the same callback.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.Context;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ApiException;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.Session;
import com.baidu.eureka.network.VideoApplyV1;
import com.baidu.eureka.network.VideoCoverV1;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoApiClient extends RxRequestHelper {
    UploadListener callback;

    public VideoApiClient(UploadListener callback) {
        this.callback = callback;
    }

    /**
     * Success passes the reply with ErrorCode.SUCCESS; failure passes null with the exception's
     * local error code.
     */
    public void requestVideoApply() {
        requestSafely(HttpHelper.api().videoApplyV1(),
                (VideoApplyV1 videoApplyV1) -> callback.onVideoApplyResult(videoApplyV1, ErrorCode.SUCCESS),
                (ApiException e) -> callback.onVideoApplyResult(null, e.getLocalErrorCode()));
    }

    /**
     * Sends the file as one form part named "file" declared as image/png whatever its real format;
     * type is passed through to the API call unchanged.
     */
    public void uploadCover(File file, String type) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", file.getName(), fileBody);
        builder.setType(MultipartBody.FORM);

        requestSafely(HttpHelper.api().videoCoverV1(builder.build(), type),
                (VideoCoverV1 videoCoverV1) -> callback.onVideoCoverResult(videoCoverV1, ErrorCode.SUCCESS),
                (ApiException e) -> callback.onVideoCoverResult(null, e.getLocalErrorCode()));
    }

    /**
     * Copies the target, upload id and session credentials into the info before the loader is
     * built; isMainThread is passed to the loader unchanged.
     */
    public void startUpload(Context context, VideoApplyV1 videoApplyV1, String path, boolean isMainThread) {
        VideoUploadInfo info = new VideoUploadInfo(context);
        info.localFilePath = path;
        info.bucketName = videoApplyV1.bucket;
        info.objectKey = videoApplyV1.key;
        info.uploadId = videoApplyV1.uploadId;
        Session session = videoApplyV1.session;
        info.accessKeyId = session.accessKeyId;
        info.secretAccessKey = session.secretAccessKey;
        info.sessionToken = session.sessionToken;
        VideoMetadataLoader loader = new VideoMetadataLoader(context, info, isMainThread);
        loader.setListener(new UploadListenerAdapter(this));
        loader.start();
    }
}
