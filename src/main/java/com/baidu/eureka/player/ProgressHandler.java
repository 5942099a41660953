/*
 * Delivers positions posted by the player's poller thread, read from Message.what, to its
 * ProgressListener on the Looper thread this handler belongs to.
 */
package com.baidu.eureka.player;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final AudioMediaPlayer player;

    ProgressHandler(AudioMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (player.progressListener != null) {
            player.progressListener.onProgress(msg.what);
        }
    }
}
