package com.baidu.eureka.framework.base;

/**
 * Model type a view model is declared with. The view models of this app load their data through
 * their own presenters, so it holds nothing.
 */
public class BaseModel {
}
