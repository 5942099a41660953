/*
 * Saves the input activity's feedbackData through FileUtils.save, reaching the activity via the
 * holder's inputHolder.
 */
package com.baidu.ufosdk.ui;

import com.baidu.ufo.util.FileUtils;

/**
 * 后台保存输入界面数据的任务
 *
 */
class FeedbackSendTask implements Runnable {

    final FeedbackSendHolder owner;
    
    FeedbackSendTask(FeedbackSendHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        FileUtils.save(owner.inputHolder.activity, owner.inputHolder.activity.feedbackData);
    }
}
