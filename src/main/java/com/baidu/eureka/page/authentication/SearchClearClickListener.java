/*
 * Click handler for the search bar's clear button: it empties the text field and does not start a
 * search or change the result list.
 */
package com.baidu.eureka.page.authentication;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class SearchClearClickListener implements View.OnClickListener {
    final AuthSearchFragment owner;

    SearchClearClickListener(AuthSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        owner.binding.authSearchBarEdittext.setText("");
        XrayTraceInstrument.exitViewOnClick();
    }
}
