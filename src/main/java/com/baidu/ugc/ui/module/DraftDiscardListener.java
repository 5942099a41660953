/*
 * Click handler that discards DraftManager's current draft, cancels the owner's dialog, sets a
 * result through UgcSdk and calls finish on the owner activity's content root.
 */
package com.baidu.ugc.ui.module;

import android.view.View;

import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.ugc.drafs.model.VideoDraftBean;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class DraftDiscardListener implements View.OnClickListener {

    final RecordModule owner;
    DraftDiscardListener(RecordModule module){
        owner = module;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        VideoDraftBean draftBean = DraftManager.getInstance().getCurrentDraft();

        // With no current draft the click does nothing, and the dialog stays open.
        if (draftBean != null) {
            DraftManager.getInstance().deleteDraft(draftBean.getDraftName(),false);
            owner.dialog.cancel();
            UgcSdk.getInstance().setResult(owner.activity, 1, null);
            owner.activity.getContentRootView().finish();
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
