/*
 * Sends message API requests through requestSafely, reports list results to a MessageListView and
 * sends status updates without any callback.
 */
package com.baidu.eureka.page.message;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

public class MessagePresenter extends RxRequestHelper {
    private final static int PAGE_SIZE = 20;

    private MessageListView callback;

    public MessagePresenter(MessageListView callback) {
        this.callback = callback;
    }


    public void loadMessages(String cursor, boolean loadMore) {
        // Each request asks for 20 items after cursor; loadMore is echoed back unchanged so the
        // view can tell which request a result answers, and a failure passes a null list with
        // COMMON_ERR.
        requestSafely(HttpHelper.api().messageListV1(cursor, PAGE_SIZE),
                result -> callback.onMessageListResult(result, loadMore, ErrorCode.SUCCESS),
                error -> callback.onMessageListResult(null, loadMore, ErrorCode.COMMON_ERR));
    }

    public void updateMessageStatus(long messageId, int status) {
        // Both handlers are null, so the result and any error are dropped.
        requestSafely(HttpHelper.api().messageStatusV1(messageId, status), null, null);
    }
}
