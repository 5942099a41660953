/*
 * Fetches pages of a person's article list with a cursor. loadPage sends the stored cursor and a
 * page size of 20. handleResult keeps the cursor from a successful response and passes every
 * outcome, success or failure, to the listener given at construction.
 */
package com.baidu.eureka.page.user.mine;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.PersonalArticleGraphicV1;

public class ArticleListLoader extends RxRequestHelper {
    private static final int pageSize = 20;

    private ArticleListListener callback;

    private String nextCursor;

    public ArticleListLoader(ArticleListListener callback) {
        this.callback = callback;
    }

    public void loadPage(int celebrityId, boolean isLoadMore) {
        if (!isLoadMore) {
            // A fresh load restarts from an empty cursor, while a load-more keeps the cursor saved
            // by the last success.
            nextCursor = "";
        }

        requestSafely(
                HttpHelper.api().personalArticleGraphicV1(nextCursor, pageSize, celebrityId),
                result -> {
                    handleResult(result, isLoadMore, ErrorCode.SUCCESS);
                },
                error -> {
                    handleResult(null, isLoadMore, ErrorCode.COMMON_ERR);
                });
    }

    private void handleResult(PersonalArticleGraphicV1 result, boolean isLoadMore, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SUCCESS && result != null) {
            // The cursor advances only on success, so after a failed load-more the next call asks
            // again for the same page.
            nextCursor = result.base;
        }
        callback.onArticleResult(result, isLoadMore, errorCode);
    }

}
