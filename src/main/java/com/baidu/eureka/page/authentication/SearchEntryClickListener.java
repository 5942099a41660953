/*
 * Click handler bound to a single search row: it unwraps that entry's lemmaItem and passes the
 * LemmaDetail to the adapter's selection listener.
 */
package com.baidu.eureka.page.authentication;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class SearchEntryClickListener implements View.OnClickListener {
    final AuthSearchAdapter owner;
    final AuthSearchEntry entry;

    SearchEntryClickListener(AuthSearchAdapter owner, AuthSearchEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        // lemmaItem is non-null here because AuthSearchAdapter only attaches this listener to
        // entries that have one.
        owner.listener.onLemmaSelected(entry.lemmaItem.get());
        XrayTraceInstrument.exitViewOnClick();
    }
}
