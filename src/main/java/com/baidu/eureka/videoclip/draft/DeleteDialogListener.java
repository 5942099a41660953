/*
 * Handles the two buttons of the delete-confirmation dialog: the left one only dismisses it, while
 * the right one dismisses it, leaves edit mode and deletes the drafts given as comma-joined ids.
 */
package com.baidu.eureka.videoclip.draft;

import com.baidu.eureka.dialog.CommonDialog;

import java.util.ArrayList;

class DeleteDialogListener implements CommonDialog.ClickListener {
    final LocalDraftActivity activity;
    final CommonDialog dialog;
    final String draftIds;
    final ArrayList selectedDrafts;

    DeleteDialogListener(LocalDraftActivity activity, CommonDialog dialog, String draftIds,ArrayList selectedDrafts) {
        this.activity = activity;
        this.dialog = dialog;
        this.draftIds = draftIds;
        this.selectedDrafts = selectedDrafts;
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        // LocalDraftActivity opens this dialog only while editMode is true, so this flip sets it
        // to false before exitEditMode restores the title bar.
        activity.editMode = !activity.editMode;
        activity.exitEditMode();
        activity.deleteDrafts(draftIds,selectedDrafts);
    }
}
