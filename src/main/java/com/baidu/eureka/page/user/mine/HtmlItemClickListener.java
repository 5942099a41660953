/*
 * Handles a tap on an HTML entry by opening its URL. Links ending in .pdf go to a PDF intent from
 * WebActivity, and all others go through WebViewUtils. An empty or null URL does nothing.
 */
package com.baidu.eureka.page.user.mine;

import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.page.web.WebActivity;
import com.baidu.eureka.page.web.WebViewUtils;

class HtmlItemClickListener implements View.OnClickListener {
    final HtmlItemAdapter htmlAdapter;
    final ImgTextItemViewModel item;

    HtmlItemClickListener(HtmlItemAdapter htmlAdapter, ImgTextItemViewModel item) {
        this.htmlAdapter = htmlAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // htmlItem and its value are used without a null check, so any item bound to this listener
        // must carry an htmlItem.
        String url = this.item.htmlItem.get().url;
        if(!TextUtils.isEmpty(url)) {
            // html和pdf在webview中打开方式不同
            if(url.endsWith(".pdf")) {
                // The title is passed along so the PDF screen can show it.
                htmlAdapter.context.startActivity(WebActivity.createPdfIntent(htmlAdapter.context,
                        url,
                        this.item.htmlItem.get().title));
            }else {
                WebViewUtils.openUrl(htmlAdapter.context, this.item.htmlItem.get().url);
            }
        }
    }
}
