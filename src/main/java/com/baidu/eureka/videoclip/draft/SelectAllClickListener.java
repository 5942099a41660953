/*
 * Handles the draft box's cancel button. In edit mode it clears the flag, restores the title bar
 * and makes each row non-selectable before redrawing; outside edit mode it does nothing. Checked
 * flags are left as they are, because enterEditMode clears them on the next entry.
 */
package com.baidu.eureka.videoclip.draft;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class SelectAllClickListener implements View.OnClickListener {
    final LocalDraftActivity activity;

    SelectAllClickListener(LocalDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        if (activity.editMode) {
            activity.editMode = false;
            activity.exitEditMode();
            for (DraftItem item : activity.drafts) {
                item.setSelectable(activity.editMode);
            }
            activity.adapter.notifyDataSetChanged();
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
