/*
 * Handles the two buttons of the fragment's shared delete dialog. Both buttons close the dialog,
 * and only the right button then calls the confirm callback, which may be null.
 */
package com.baidu.eureka.page.home.master;

import com.baidu.eureka.dialog.CommonDialog;

class DeleteDialogListener implements CommonDialog.ClickListener {
    final MasterFragment.CardAdapter adapter;
    final MasterFragment.OnDeleteConfirmListener callback;

    DeleteDialogListener(MasterFragment.CardAdapter adapter, MasterFragment.OnDeleteConfirmListener callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onLeftClick() {
        adapter.getFragment().dialog.cancel();
    }

    @Override
    public void onRightClick() {
        // The dialog is cancelled first, so it is already closed when the callback runs.
        adapter.getFragment().dialog.cancel();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
