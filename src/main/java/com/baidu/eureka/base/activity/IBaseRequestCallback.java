package com.baidu.eureka.base.activity;

/**
 * Marker for a screen that receives the results of requests made for it; it declares nothing.
 */
public interface IBaseRequestCallback {
}
