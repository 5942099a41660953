/*
 * Treats a null list and a list of size zero alike as empty.
 */
package com.baidu.eureka.tools.utils;

import java.util.List;

/**
 * 集合帮助类
 */
public class ListUtils {
    /**
     * 判断集合是否为空
     */
    public static <T> boolean isEmpty(List<T> modelList) {
        return modelList == null || modelList.size() == 0;
    }
}
