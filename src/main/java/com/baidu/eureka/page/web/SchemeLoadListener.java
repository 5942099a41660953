/*
 * Receives the outcome of a SchemeManager lookup and passes a successful SchemeModel to the
 * activity behind the given web-view client; failures change nothing.
 */
package com.baidu.eureka.page.web;

import com.baidu.eureka.page.scheme.SchemeManager;
import com.baidu.eureka.page.scheme.SchemeModel;

class SchemeLoadListener implements SchemeManager.SchemeCallback {

    final BaseWebActivity.PageWebViewClient host;

    SchemeLoadListener(BaseWebActivity.PageWebViewClient host) {
        this.host = host;
    }

    @Override
    public void onSuccess(SchemeModel schemeModel) {
        host.activity.handleSchemeResult(schemeModel);
    }

    @Override
    public void onFail() {
    }
}
