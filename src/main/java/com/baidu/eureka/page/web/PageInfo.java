/*
 * Serializable holder for the from, inviteCode and page strings that WebActivity.parsePageInfo
 * reads from page JSON.
 */
package com.baidu.eureka.page.web;

import java.io.Serializable;

public class PageInfo implements Serializable {
    public String from;
    public String inviteCode;
    public String page;
}
