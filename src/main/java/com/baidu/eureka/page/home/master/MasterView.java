/*
 * Callbacks the presenter makes when a request finishes. A failed request arrives with a null
 * result and a code other than SUCCESS, and the list callbacks carry back the tag id and page mode
 * of the request.
 */
package com.baidu.eureka.page.home.master;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.CelebrityIndexV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LemmaFeedV1;
import com.baidu.eureka.network.QuestionListV1;

public interface MasterView extends ActivityCallback {
    /**
     * 专家首页数据
     */
    void onCelebrityIndexLoaded(CelebrityIndexV1 result, ErrorCode errorCode);

    /**
     * feed流数据
     */
    void onLemmaFeedLoaded(LemmaFeedV1 result, int areaId, boolean loadMore, ErrorCode errorCode);

    /**
     * 问题列表数据
     */
    void onQuestionListLoaded(QuestionListV1 result, int tagId, boolean loadMore, ErrorCode errorCode);
}
