/*
 * Sends collect-add, collect-delete and question-status requests through the inherited
 * requestSafely helper. Each outcome goes to the one CollectCallback, together with the caller's
 * list position so the callback can update the matching item. On success the callback gets the
 * result and ErrorCode.SUCCESS. On failure it gets a null result and ErrorCode.COMMON_ERR.
 */
package com.baidu.eureka.page.home;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.CollectAddV1;
import com.baidu.eureka.network.CollectDelV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.QuestionStatusV1;
import com.baidu.eureka.videoclip.CaptureUtils;

public class CollectPresenter extends RxRequestHelper {

    /**
     * Set once in the constructor and not checked for null; every response, including the local
     * draft answer, is delivered through it.
     */
    private CollectCallback callback;

    public CollectPresenter(CollectCallback callback) {
        this.callback = callback;
    }

    public void addCollect(int questionId, int entityId, int position) {
        requestSafely(HttpHelper.api().collectAddV1(questionId, entityId),
                (result) -> callback.onCollectAdd(result, position, ErrorCode.SUCCESS),
                (e) -> callback.onCollectAdd((CollectAddV1) null, position, ErrorCode.COMMON_ERR)
        );
    }

    public void cancelCollect(int questionId, int entityId, int position) {
        requestSafely(HttpHelper.api().collectDelV1(questionId, entityId),
                (result) -> callback.onCollectDel(result, position, ErrorCode.SUCCESS),
                (e) -> callback.onCollectDel((CollectDelV1) null, position, ErrorCode.COMMON_ERR)
        );
    }

    public void queryQuestionStatus(String sn, int qid, int position) {
        // The int id is widened to long because both the draft lookup and the status request take
        // a long question id.
        long questionId = qid;
        // A locally captured question is reported with status 6 without a request
        if (CaptureUtils.isDraftPresent(sn, questionId)) {
            // The draft branch answers synchronously, before this method returns, while the
            // network branch answers later through requestSafely. Callers must handle both
            // timings.
            QuestionStatusV1 status = new QuestionStatusV1();
            status.questionStatus = 6;
            callback.onQuestionStatus(status, position, ErrorCode.SUCCESS);
        } else {
            requestSafely(HttpHelper.api().questionStatusV1(sn, questionId),
                    (result) -> callback.onQuestionStatus(result, position, ErrorCode.SUCCESS),
                    (e) -> callback.onQuestionStatus((QuestionStatusV1) null, position, ErrorCode.COMMON_ERR)
            );
        }
    }
}
