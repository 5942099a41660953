package com.baidu.ugc.record.base;

/**
 * 绑定子类中 View 的基类
 */
public interface BaseView<T> {
}
