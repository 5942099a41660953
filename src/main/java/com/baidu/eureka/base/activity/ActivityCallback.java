/*
 * Declares an empty public interface that has no methods to implement.
 */
package com.baidu.eureka.base.activity;

public interface ActivityCallback {
}
