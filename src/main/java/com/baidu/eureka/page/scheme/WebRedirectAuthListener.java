/*
 * Sends the user to the model's page once a login succeeds. Inside a WebActivity it loads the URL
 * in place, or reloads after login when there is no URL. In any other activity it opens a new web
 * page, but only when a URL exists.
 */
package com.baidu.eureka.page.scheme;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.eureka.page.web.BaseWebActivity;
import com.baidu.eureka.page.web.WebActivity;
import com.baidu.eureka.page.web.WebViewUtils;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

class WebRedirectAuthListener extends WebAuthListener {

    final SchemeManager owner;

    final Activity activity;

    final SchemeModel model;

    /**
     * Reaches WebViewUtils.openUrl only when the activity is not a WebActivity.
     */
    final boolean isFullScreen;

    WebRedirectAuthListener(SchemeManager owner, Activity activity, SchemeModel model, boolean isFullScreen) {
        this.owner = owner;
        this.activity = activity;
        this.model = model;
        this.isFullScreen = isFullScreen;
    }

    @Override
    public void onSuccess(WebAuthResult webAuthResult) {
        if (activity instanceof WebActivity) {
            BaseWebActivity webActivity = (WebActivity) activity;
            // A null or empty url falls back to reloadOnLogin on the current page.
            if (!TextUtils.isEmpty(model.url)) {
                webActivity.loadPage(model.url);
            } else {
                webActivity.reloadOnLogin();
            }
        } else {
            // Outside a WebActivity, an empty url opens nothing.
            if (!TextUtils.isEmpty(model.url)) {
                WebViewUtils.openUrl(activity, model.url, model.title, false, isFullScreen, model.refer);
            }
        }
    }

    @Override
    public void onFailure(WebAuthResult webAuthResult) {
        
    }
}
