/*
 * Initialises FileUtils with the application context. It then posts message 1 to the activity's
 * handler when UfoSession.id is non-empty, or message 4 when it is empty. Finally it reads the
 * file stored under that id and posts the content as message 0 only when the read returns
 * non-null.
 */
package com.baidu.ufosdk.ui;

import com.baidu.ufo.UfoSession;
import com.baidu.ufo.util.FileUtils;

/**
 * 加载数据并通过Handler通知界面的任务
 *
 */
class FeedbackLoadTask implements Runnable {

    final FeedbackLoader owner;

    FeedbackLoadTask(FeedbackLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FileUtils.init(owner.activity
                .getApplicationContext());
        if (UfoSession.id.length() != 0) {
            owner.activity.handler.obtainMessage(1, null).sendToTarget();
        } else {
            owner.activity.handler.obtainMessage(4, null).sendToTarget();
        }
        String msg = FileUtils.read(owner.activity
                .getApplicationContext(), UfoSession.id);
        if (msg != null) {
            owner.activity.handler.obtainMessage(0, msg).sendToTarget();
        }
    }
}
