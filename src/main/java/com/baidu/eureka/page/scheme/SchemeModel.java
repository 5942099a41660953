/*
 * Carries one scheme request's target order, page data, callback names and outcome flags between
 * SchemeManager, its auth listeners and its callbacks.
 */
package com.baidu.eureka.page.scheme;

import java.io.Serializable;

public class SchemeModel implements Serializable {

    /**
     * Defaults to true, so unless a handler clears it, SchemeLoadCallback opens no main page.
     */
    public boolean isStartPageSuccess = true;

    public boolean isHandleScheme = false;

    /**
     * 作用跳转步骤枚举值
     */
    SchemeOrder schemeOrder;

    /**
     * 跳转类型
     */
    public Integer type = 0;

    /**
     * 跳转id
     */
    public String id = "";

    /**
     * 跳转h5链接
     */
    public String url = "";

    /**
     * 目标页title
     */
    public String title = "";

    /**
     * 目标页摘要
     */
    public String description = "";


    public String customData = "";


    /*
     * 成功回调
     */
    public String onSuccess = "";


    /*
     * 失败回调
     */
    public String onFailure = "";


    /*
     * Web埋点信息
     */
    public String refer = "";


    public String videoId = "";


    public String playerId = "";

    /**
     * Holds a shared enum constant, so a message set through setInfo is seen by every model that
     * uses it.
     */
    public SchemeErrorCode errorCode;

    public int needLogin;
}
