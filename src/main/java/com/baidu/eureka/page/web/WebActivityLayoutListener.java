/*
 * Forwards every global layout pass of the observed view tree to the activity's onLayoutChanged.
 */
package com.baidu.eureka.page.web;

import android.view.ViewTreeObserver;

class WebActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WebActivity activity;

    WebActivityLayoutListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onLayoutChanged();
    }
}
