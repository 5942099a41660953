/*
 * Callback through which an article page result reaches its listener, along with an append flag
 * and an error code.
 */
package com.baidu.eureka.page.user.mine;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalArticleGraphicV1;

public interface ArticleListListener extends ActivityCallback {

    void onArticleResult(PersonalArticleGraphicV1 result, boolean append, ErrorCode errorCode);

}
