/*
 * Issues the publish flow's network requests and reports each outcome to one PublishCallback. Each
 * request method builds a call from HttpHelper.api() and passes it to requestSafely. Success
 * forwards the response with ErrorCode.SUCCESS, and failure forwards null with the exception's
 * local error code. Every request type has its own callback method, so a caller tells results
 * apart by which method is called.
 */
package com.baidu.eureka.videoclip.publish;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoPublishPresenter extends RxRequestHelper {

    /**
     * This is the only receiver of results and is set once in the constructor.
     */
    private PublishCallback callback;

    public VideoPublishPresenter(PublishCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the file as a form part named "file" under its own file name, with tag passed
     * alongside to the API.
     */
    public void uploadCover(File file, String tag) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.addFormDataPart("file", file.getName(), requestBody);
        // FORM makes the body multipart/form-data instead of the builder's default
        // multipart/mixed.
        multipartBuilder.setType(MultipartBody.FORM);
        requestSafely(HttpHelper.api().videoCoverV1(multipartBuilder.build(), tag),
                response -> callback.onVideoCoverResult(response, ErrorCode.SUCCESS),
                e -> callback.onVideoCoverResult(null, e.getLocalErrorCode()));
    }

    /**
     * Called by PublishManager.PublishTask after its cover uploads: the publish request itself is
     * sent by the task (publishByType) once the covers are in, so nothing more is started here.
     */
    public void startPublish() {
    }

    /**
     * Its result arrives through onVideoApplyResult.
     */
    public void applyVideo() {
        requestSafely(HttpHelper.api().videoApplyV1(),
                response -> callback.onVideoApplyResult(response, ErrorCode.SUCCESS),
                e -> callback.onVideoApplyResult(null, e.getLocalErrorCode()));
    }

    /**
     * The arguments go to videoPublishV1 in the same order as they are declared here.
     */
    public void publishVideo(String videoId,
                             String title,
                             String desc,
                             int videoCopyright,
                             String vcpJsonStr,
                             String wordIds,
                             String coverId,
                             long duration,
                             String cuid,
                             int clipType,
                             String feature) {
        requestSafely(HttpHelper.api().videoPublishV1(videoId,
                title,
                desc,
                videoCopyright,
                vcpJsonStr,
                wordIds,
                coverId,
                duration,
                cuid,
                clipType,
                feature),
                response -> callback.onVideoPublishResult(response, ErrorCode.SUCCESS),
                e -> callback.onVideoPublishResult(null, e.getLocalErrorCode()));
    }

    public void createLessonVideo(String title, String desc, String cover,
                                  String clipInfo, int videoCopyright, String coverId,
                                  String vcpJsonStr, String wordId, long clipId,
                                  String feature, int clipType, String lessonId) {
        // The API takes the arguments in a different order from this signature: feature comes
        // right after cover and ahead of clipInfo. A change on either side must keep this mapping.
        requestSafely(
                HttpHelper.api().createLessonVideoV1(title, desc, cover, feature, clipInfo, videoCopyright,
                        coverId, vcpJsonStr, wordId, clipId, clipType, lessonId),
                response -> callback.onCreateLessonVideoResult(response, ErrorCode.SUCCESS),
                e -> callback.onCreateLessonVideoResult(null, e.getLocalErrorCode()));
    }
}
