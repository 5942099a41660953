/*
 * Handles a tap on a PDF entry by opening its URL and title through WebActivity's PDF intent,
 * using the adapter's context. An empty or null URL does nothing.
 */
package com.baidu.eureka.page.user.mine;

import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.page.web.WebActivity;

class PdfItemClickListener implements View.OnClickListener {
    final PdfItemAdapter pdfAdapter;
    final ImgTextItemViewModel item;

    PdfItemClickListener(PdfItemAdapter pdfAdapter, ImgTextItemViewModel item) {
        this.pdfAdapter = pdfAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
       // pdfItem and its value are used without a null check, so any item bound to this listener
       // must carry a pdfItem.
       String url = this.item.pdfItem.get().url;
       if(!TextUtils.isEmpty(url)) {
           // The activity is started from the adapter's context, which PdfItemAdapter must expose
           // to this class.
           pdfAdapter.context.startActivity(
                   WebActivity.createPdfIntent(
                   pdfAdapter.context,
                   url,
                   this.item.pdfItem.get().title));
       }
    }
}
