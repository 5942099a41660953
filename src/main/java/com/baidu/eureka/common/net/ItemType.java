/*
 * Integer codes for the kinds of home-screen items (banner, selection, hot, user, guide), each a
 * distinct value from 1010 to 1014.
 */
package com.baidu.eureka.common.net;

public class ItemType {

    /**
     * 热门专辑轮播图
     */
    public static final int HOME_BANNER = 1010;

    /**
     * 精选专辑
     */
    public static final int HOME_SELECTION = 1011;

    /**
     * 热门专辑
     */
    public static final int HOME_HOT = 1012;

    /**
     * 用户
     */
    public static final int HOME_USER = 1013;

    /**
     * 猜你喜欢(指引语)
     */
    public static final int HOME_GUIDE = 1014;

}
