/*
 * Callbacks that TagPresenter uses to hand network results back to TagActivity. On failure the
 * response is null.
 */
package com.baidu.eureka.page.tag;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.TagEditV1;
import com.baidu.eureka.network.TagListV1;

public interface TagView extends ActivityCallback {

    void onTagListResult(TagListV1 response, ErrorCode error);

    void onTagEditResult(TagEditV1 response, ErrorCode error);
}
