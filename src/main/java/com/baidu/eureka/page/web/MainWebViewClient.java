package com.baidu.eureka.page.web;

/**
 * The web activity's page client: the page handling of {@link BaseWebActivity.PageWebViewClient}.
 */
class MainWebViewClient extends BaseWebActivity.PageWebViewClient {

    MainWebViewClient(WebActivity activity) {
        activity.super();
    }
}
