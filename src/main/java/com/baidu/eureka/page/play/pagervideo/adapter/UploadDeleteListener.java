package com.baidu.eureka.page.play.pagervideo.adapter;

import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.publish.PublishManager;

/**
 * Click handler for the upload delete confirmation. The left button only dismisses the dialog. The
 * right button dismisses it and then deletes the draft.
 */
class UploadDeleteListener implements CommonDialog.ClickListener {
    final UploadAdapter.UploadViewHolder holder;
    final CommonDialog dialog;
    final Draft draft;

    UploadDeleteListener(UploadAdapter.UploadViewHolder holder, CommonDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
        this.draft = holder.draft;
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();

    }

    @Override
    public void onRightClick() {
        dialog.dismiss();

        // holder.draft is read when the listener is created, so the draft deleted is the one the
        // user chose.
        PublishManager.getInstance().deleteDraft(draft);
    }
}
