/*
 * Defines the results an activity receives from the publish requests: video apply, lesson video
 * creation, cover and publish. Each callback carries the response data together with an ErrorCode
 * for that request.
 */
package com.baidu.eureka.videoclip.publish;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.CreateLessonVideoV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.VideoApplyV1;
import com.baidu.eureka.network.VideoCoverV1;
import com.baidu.eureka.network.VideoPublishV1;

public interface PublishCallback extends ActivityCallback {
    void onVideoApplyResult(VideoApplyV1 data, ErrorCode errorCode);

    void onCreateLessonVideoResult(CreateLessonVideoV1 data, ErrorCode errorCode);

    void onVideoCoverResult(VideoCoverV1 data, ErrorCode errorCode);

    void onVideoPublishResult(VideoPublishV1 data, ErrorCode errorCode);
}
