/*
 * Callback for message list loads, receiving the list, whether the request was a load-more, and a
 * success or error code; on error the list is null.
 */
package com.baidu.eureka.page.message;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.MessageListV1;

public interface MessageListView extends ActivityCallback {

    void onMessageListResult(MessageListV1 messageListV1, boolean loadMore, ErrorCode code);
}
