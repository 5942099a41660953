/*
 * Handles the two buttons of the favorites delete dialog: either button closes the fragment's
 * dialog, and only the right button then runs the confirm callback, if one was given.
 */
package com.baidu.eureka.page.user;

import com.baidu.eureka.dialog.CommonDialog;

class ActionDialogListener implements CommonDialog.ClickListener {
    final UserFavFragment.FavAdapter adapter;
    final UserFavFragment.DeleteConfirmCallback callback;

    ActionDialogListener(UserFavFragment.FavAdapter adapter, UserFavFragment.DeleteConfirmCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onLeftClick() {
        adapter.fragment.deleteDialog.cancel();
    }

    @Override
    public void onRightClick() {
        adapter.fragment.deleteDialog.cancel();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
