/*
 * Request helper that keeps the callback passed at construction; release has an empty body.
 */
package com.baidu.eureka.page.common.presenter;

import com.baidu.eureka.base.activity.RxRequestHelper;

public class ActivityPresenter extends RxRequestHelper {

    private ActivityCallback callback;

    public ActivityPresenter(ActivityCallback callback) {
        this.callback = callback;
    }


    public void release() {
    }
}
