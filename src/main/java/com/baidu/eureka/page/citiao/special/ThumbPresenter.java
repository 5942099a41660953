/*
 * Sends like-add and like-remove requests for a lesson and reports each result to the ThumbView:
 * the response with ErrorCode.SUCCESS, or null with COMMON_ERR on error.
 */
package com.baidu.eureka.page.citiao.special;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

public class ThumbPresenter extends RxRequestHelper {

    private ThumbView view;

    public ThumbPresenter(ThumbView view) {
        this.view = view;
    }


    // 添加点赞
    public void addThumb(String lessonSn) {
        // Both requests pass the same constant 1 as the first argument, alongside the lesson id.
        requestSafely(HttpHelper.api().thumbAddV1(1, lessonSn),
                response -> view.fetchThumbAdd(response, ErrorCode.SUCCESS),
                error -> view.fetchThumbAdd(null, ErrorCode.COMMON_ERR)
        );
    }

    // 删除点赞
    public void deleteThumb(String lessonSn) {
        requestSafely(HttpHelper.api().thumbDelV1(1, lessonSn),
                response -> view.fetchThumbDel(response, ErrorCode.SUCCESS),
                error -> view.fetchThumbDel(null, ErrorCode.COMMON_ERR)
        );
    }
}
