package com.baidu.eureka.page.home;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.CollectAddV1;
import com.baidu.eureka.network.CollectDelV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.QuestionStatusV1;

/**
 * Results of {@link CollectPresenter}, each with the list position the request was sent for. On
 * failure the result is null and the code is COMMON_ERR.
 */
public interface CollectCallback extends ActivityCallback {
    void onCollectAdd(CollectAddV1 result, int position, ErrorCode code);

    void onCollectDel(CollectDelV1 result, int position, ErrorCode code);

    void onQuestionStatus(QuestionStatusV1 result, int position, ErrorCode code);
}
