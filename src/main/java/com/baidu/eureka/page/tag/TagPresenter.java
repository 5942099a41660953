/*
 * Sends the tag list and tag edit requests and reports each result to the TagView. Success passes
 * the response with ErrorCode.SUCCESS, and failure passes null with COMMON_ERR.
 */
package com.baidu.eureka.page.tag;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

public class TagPresenter extends RxRequestHelper {

    TagView view;

    public TagPresenter(TagView view) {
        this.view = view;
    }

    public void requestTagList(int tagType) {
        requestSafely(HttpHelper.api().tagListV1(tagType), v -> view.onTagListResult(v, ErrorCode.SUCCESS),
                e -> view.onTagListResult(null, ErrorCode.COMMON_ERR));
    }

    /**
     * ids is the comma-joined string built by TagActivity.save.
     */
    public void requestTagEdit(String ids) {
        requestSafely(HttpHelper.api().tagEditV1(ids), v -> view.onTagEditResult(v, ErrorCode.SUCCESS),
                e -> view.onTagEditResult(null, ErrorCode.COMMON_ERR));
    }
}
