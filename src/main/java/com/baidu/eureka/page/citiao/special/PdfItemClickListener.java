/*
 * Handles a tap on a PDF item: when the view model's pdfItem has a non-empty URL it starts
 * WebActivity's PDF intent with that URL and title, using the owning adapter's context; otherwise
 * the tap is ignored.
 */
package com.baidu.eureka.page.citiao.special;

import android.text.TextUtils;
import android.view.View;

import com.baidu.eureka.page.web.WebActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * PDF条目点击
 */

@Instrumented
class PdfItemClickListener implements View.OnClickListener {
    final SpecialPdfAdapter adapter;
    final SpecialItemViewModel model;

    PdfItemClickListener(SpecialPdfAdapter adapter, SpecialItemViewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // No path returns between enter and exit, so each trace enter is matched by an exit.
        XrayTraceInstrument.enterViewOnClick(this, v);
        final String url = model.pdfItem.get().url;
        if (!TextUtils.isEmpty(url)) {
            adapter.context.startActivity(WebActivity.createPdfIntent(adapter.context, url, model.pdfItem.get().title));
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
