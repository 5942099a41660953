/*
 * Confirm-delete dialog buttons: the left button cancels the fragment's deleteDialog. The right
 * button hides the title bar and asks the presenter to delete the video at the stored position and
 * index.
 */
package com.baidu.eureka.page.play.pagervideo;

import com.baidu.eureka.dialog.CommonDialog;

class DeleteDialogCallback implements CommonDialog.ClickListener {
    final PlayingFragment fragment;
    final int position, index;

    DeleteDialogCallback(PlayingFragment fragment, int position, int index) {
        this.fragment = fragment;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onLeftClick() {
        fragment.deleteDialog.cancel();
    }

    @Override
    public void onRightClick() {
        fragment.hideTitleBar();
        fragment.presenter.deleteVideo(position, index);
    }
}
