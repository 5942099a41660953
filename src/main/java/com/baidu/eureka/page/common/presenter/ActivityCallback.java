/*
 * Marker interface that adds no methods to IBaseRequestCallback.
 */
package com.baidu.eureka.page.common.presenter;

import com.baidu.eureka.base.activity.IBaseRequestCallback;

public interface ActivityCallback extends IBaseRequestCallback {

}
