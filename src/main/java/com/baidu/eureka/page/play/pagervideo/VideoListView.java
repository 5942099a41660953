/*
 * Callbacks the presenter uses to hand results to the fragment. On failure, the feed and
 * personal-list callbacks carry a null payload with COMMON_ERR. Draft and upload callbacks arrive
 * on the main thread.
 */
package com.baidu.eureka.page.play.pagervideo;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalVideoListV1;
import com.baidu.eureka.network.VideoFeedV1;
import com.baidu.eureka.page.play.pagervideo.data.DraftInfo;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;

import java.util.List;

public interface VideoListView extends ActivityCallback {
    void onVideoFeedLoaded(boolean isRefresh, VideoFeedV1 videoFeed, ErrorCode errorCode);

    void onPersonalVideoListLoaded(boolean isRefresh, PersonalVideoListV1 personalVideoList, ErrorCode errorCode);

    void onVideoDeleted(int position, ErrorCode errorCode);

    void onTplDraftChanged(DraftInfo tplDraft);

    void onVideoListLoaded(List<PagerDataItem> dataItems);
}
