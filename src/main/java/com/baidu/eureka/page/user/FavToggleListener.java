/*
 * Toggles whether a favorite row is expanded: the row's position is added to or removed from the
 * provider's expanded set, and then the parent adapter redraws that row. The click is wrapped in
 * trace enter and exit calls.
 */
package com.baidu.eureka.page.user;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class FavToggleListener implements View.OnClickListener {
    final FavLemmaQuestionProvider provider;
    final FavLemmaQuestionProvider.FavLemmaQuestionHolder holder;

    FavToggleListener(FavLemmaQuestionProvider provider, FavLemmaQuestionProvider.FavLemmaQuestionHolder holder) {
        this.provider = provider;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        if (provider.isExpanded(provider.getPosition(holder))) {
            provider.expandedIds.remove(provider.getPosition(holder));
        } else {
            provider.expandedIds.add(provider.getPosition(holder));
        }
        provider.parentAdapter.notifyItemChanged(provider.getPosition(holder));
        XrayTraceInstrument.exitViewOnClick();
    }

}
