/*
 * Sends a card consultation request and reports the outcome to a ConsultCallback. Success yields
 * ErrorCode.SUCCESS with no message, and a failure yields ErrorCode.COMMON_ERR with the error's
 * message.
 */
package com.baidu.eureka.page.user.mine;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;

public class CardConsultPresenter extends RxRequestHelper {


    private ConsultCallback callback;

    public CardConsultPresenter(ConsultCallback callback) {
        this.callback = callback;
    }

    /**
     * itemId and type are passed straight to the API call, and the returned payload itself is
     * discarded.
     */
    public void requestCardConsult(String itemId, int type) {
        requestSafely(HttpHelper.api().cardConsultV1(1, itemId, type),
                cardConsultV1 -> callback.onResult(ErrorCode.SUCCESS, null),
                e -> callback.onResult(ErrorCode.COMMON_ERR, e.getErrorMessage()));
    }

    interface ConsultCallback extends ActivityCallback {

        void onResult(ErrorCode errorCode, String errorMessage);

    }
}
