/*
 * Sends the home screen's three network requests through requestSafely and hands every outcome to
 * the MasterView: SUCCESS with the response, or COMMON_ERR with null when the request fails. The
 * feed and question callbacks also pass back the tag id and loadMore flag they were called with,
 * so the view can drop replies for a tag that is no longer selected. The feed asks for 10 items
 * per page and the question list for 20.
 */
package com.baidu.eureka.page.home.master;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

public class MasterPresenter extends RxRequestHelper {
    private MasterView view;

    public MasterPresenter(MasterView view) {
        this.view = view;
    }

    public void requestCelebrityIndex() {
        requestSafely(HttpHelper.api().celebrityIndexV1(), indexEntity -> {
                view.onCelebrityIndexLoaded(indexEntity, ErrorCode.SUCCESS);
        }, throwable -> {
            view.onCelebrityIndexLoaded(null, ErrorCode.COMMON_ERR);
        });
    }

    public void requestLemmaFeed(String base, int areaId, boolean loadMore) {
        // The last flag is 1 for a first page and 0 when loading more; the question list uses the
        // same rule.
        requestSafely(HttpHelper.api().lemmaFeedV1(base, 10, areaId, loadMore ? 0 : 1),
                lemmaFeedV1 -> view.onLemmaFeedLoaded(lemmaFeedV1, areaId, loadMore, ErrorCode.SUCCESS),
                throwable -> view.onLemmaFeedLoaded(null, areaId, loadMore, ErrorCode.COMMON_ERR));
    }

    public void requestQuestionList(String base, int askId, int bindId, String answerIds, boolean loadMore) {
        requestSafely(HttpHelper.api().questionListV1(base, 20, askId,
                loadMore ? 0 : 1, bindId, answerIds),
                questionListV1 -> {
                    view.onQuestionListLoaded(questionListV1, askId, loadMore, ErrorCode.SUCCESS);
                }, throwable -> {
                    view.onQuestionListLoaded(null, askId, loadMore, ErrorCode.COMMON_ERR);
                });
    }
}
