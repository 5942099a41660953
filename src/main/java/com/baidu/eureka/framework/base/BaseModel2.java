package com.baidu.eureka.framework.base;

/**
 * Second model type a view model is declared with; like {@link BaseModel} it holds nothing.
 */
public class BaseModel2 {
}
