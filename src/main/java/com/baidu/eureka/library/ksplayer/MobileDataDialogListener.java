/*
 * Handles the two buttons of the mobile-data prompt shown by PagerPlayer.showDataDialog. Declining
 * shows the play icon; accepting records consent for every player, hides the prompt and runs the
 * continuation.
 */
package com.baidu.eureka.library.ksplayer;

import com.baidu.eureka.dialog.CommonDialog;

class MobileDataDialogListener implements CommonDialog.ClickListener {
    final PagerPlayer player;
    final Runnable continuation;

    MobileDataDialogListener(PagerPlayer player, Runnable runnable) {
        this.player = player;
        this.continuation = runnable;
    }

    @Override
    public void onLeftClick() {
        player.setPlayIconVisible(true);
    }

    @Override
    public void onRightClick() {
        // With no continuation, the accept button does nothing, not even recording consent.
        if (continuation != null) {
            PagerPlayer.mobileDataAllowed = true;
            player.showDataDialog(false, null);
            continuation.run();
        }
    }
}
