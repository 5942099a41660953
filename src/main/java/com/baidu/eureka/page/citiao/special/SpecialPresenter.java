/*
 * Issues the special column's network requests through requestSafely and reports each result to
 * the SpecialView: card info, paged lesson lists, and setting a lesson on top. On success a
 * callback passes the response with ErrorCode.SUCCESS; on failure it passes null with COMMON_ERR.
 * The lesson list is paged by a cursor string that each successful response replaces.
 */
package com.baidu.eureka.page.citiao.special;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.LessonListV1;

/**
 *
 * 专栏首页数据请求接口
 *
 */
public class SpecialPresenter extends RxRequestHelper {

    private static final int PAGE_SIZE = 20;

    private SpecialView view;

    /**
     * The cursor is null until the first call with loadMore false. After that it holds the value
     * sent with the next lesson request.
     */
    private String baseCursor;
    public SpecialPresenter(SpecialView view) {
        this.view = view;
    }

    // 加载卡片数据
    public void loadCardInfo() {
        requestSafely(HttpHelper.api().cardInfoV1(),
                response -> view.onCardInfoLoaded(response, ErrorCode.SUCCESS),
                error -> view.onCardInfoLoaded(null, ErrorCode.COMMON_ERR));
    }

    // 加载列表数据
    public void loadLessons(String tagSn, final boolean loadMore) {
        // When loadMore is false, the cursor is reset and the first page is requested. When
        // loadMore is true, loading continues from the stored cursor.
        if (!loadMore) {
            baseCursor = "";
        }
        requestSafely(HttpHelper.api().lessonListV1(baseCursor, PAGE_SIZE, tagSn),
                response -> handleLessonList(response,loadMore,ErrorCode.SUCCESS),
                error -> handleLessonList(null,loadMore,ErrorCode.COMMON_ERR));
    }

    private void handleLessonList(LessonListV1 response,boolean loadMore, ErrorCode errorCode) {
        // The cursor advances only on success, so after a failed page a loadMore retry requests
        // the same page again.
        if (errorCode == ErrorCode.SUCCESS && null!=response) {
            // 更新base标签
            baseCursor = response.base;
        }
        view.onLessonListLoaded(response,loadMore,errorCode);
    }

    // 设置置顶
    public void setLessonTop(String lessonSn, String sourceIndex) {
        // lessonSn and sourceIndex are passed back in both outcomes so the view knows which item
        // the result belongs to.
        requestSafely(HttpHelper.api().setLessonTopV1(lessonSn, sourceIndex),
                response -> view.onSetLessonTopResult(response,lessonSn,sourceIndex, ErrorCode.SUCCESS),
                error -> view.onSetLessonTopResult(null,lessonSn,sourceIndex, ErrorCode.COMMON_ERR));
    }
}
