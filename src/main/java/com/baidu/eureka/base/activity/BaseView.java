package com.baidu.eureka.base.activity;

/**
 * Marker for a view a presenter reports to; it declares nothing.
 */
public interface BaseView {
}
