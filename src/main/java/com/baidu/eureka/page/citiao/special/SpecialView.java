/*
 * Callbacks a screen implements to receive lesson list pages, the result of a set-lesson-top
 * request, and card info, each delivered together with an ErrorCode.
 */
package com.baidu.eureka.page.citiao.special;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.CardInfoV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LessonListV1;
import com.baidu.eureka.network.SetLessonTopV1;

public interface SpecialView extends ActivityCallback {

    void onLessonListLoaded(LessonListV1 rsp, boolean loadMore, ErrorCode errorCode);

    void onSetLessonTopResult(SetLessonTopV1 response, String lessonSn, String sourceIndex, ErrorCode errorCode);

    void onCardInfoLoaded(CardInfoV1 cardInfo, ErrorCode errorCode);
}
