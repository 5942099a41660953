/*
 * Callbacks for like-add and like-remove results. In the calls shown, the response is null
 * whenever errorCode is COMMON_ERR.
 */
package com.baidu.eureka.page.citiao.special;

import com.baidu.eureka.base.activity.BaseView;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.ThumbAddV1;
import com.baidu.eureka.network.ThumbDelV1;

public interface ThumbView extends BaseView {

    void fetchThumbAdd(ThumbAddV1 response, ErrorCode errorCode);

    void fetchThumbDel(ThumbDelV1 response, ErrorCode errorCode);
}
