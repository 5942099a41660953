/*
 * Handles a tap on a web-page item: reads the item's URL from the view model, opens URLs ending in
 * ".pdf" through WebActivity's PDF intent with the item's title, and sends any other non-empty URL
 * to WebViewUtils. Empty or null URLs do nothing.
 */
package com.baidu.eureka.page.citiao.special;

import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.page.web.WebActivity;
import com.baidu.eureka.page.web.WebViewUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 网页条目点击
 */

@Instrumented
class HtmlItemClickListener implements View.OnClickListener {
    final SpecialHtmlAdapter adapter;
    final SpecialItemViewModel model;

    HtmlItemClickListener(SpecialHtmlAdapter adapter, SpecialItemViewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        final String url = model.htmlItem.get().url;
        if (!TextUtils.isEmpty(url)) {
            // The suffix test is case-sensitive, so a URL ending in ".PDF" goes to WebViewUtils
            // instead.
            if (url.endsWith(".pdf")) {
                adapter.context.startActivity(WebActivity.createPdfIntent(adapter.context, url, model.htmlItem.get().title));
            } else {
                WebViewUtils.openUrl(adapter.context, model.htmlItem.get().url);
            }
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
