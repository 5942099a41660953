/*
 * Turns the SDK's bind widget finish event into a BindListener call.
 */
package com.baidu.eureka.page.authentication;

import com.baidu.sapi2.callback.WebBindWidgetCallback;
import com.baidu.sapi2.result.WebBindWidgetResult;

final class WebBindCallback extends WebBindWidgetCallback {
    final AuthPassportUtils.BindListener callback;

    WebBindCallback(AuthPassportUtils.BindListener callback) {
        this.callback=callback;
    }

    @Override
    public void onFinish(WebBindWidgetResult result) {
        // The result is not inspected, so BindListener.onSuccess follows every finish. A null
        // listener is allowed.
        if(callback!=null){
            callback.onSuccess();
        }
    }
}
