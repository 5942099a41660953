package com.baidu.eureka.page.play.pagervideo.adapter;

import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.videoclip.publish.PublishManager;

/**
 * Click handler for the upload delete confirmation. The left button only dismisses the dialog. The
 * right button dismisses it and then deletes the draft.
 */
class UploadDeleteListener implements CommonDialog.ClickListener {
    final UploadAdapter.UploadViewHolder holder;
    final CommonDialog dialog;

    UploadDeleteListener(UploadAdapter.UploadViewHolder holder, CommonDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();

    }

    @Override
    public void onRightClick() {
        dialog.dismiss();

        // holder.draft is read at click time, so the draft deleted is the one bound when the user
        // confirms.
        PublishManager.getInstance().deleteDraft(holder.draft);
    }
}
