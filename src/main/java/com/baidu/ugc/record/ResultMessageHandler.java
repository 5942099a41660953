/*
 * Forwards each Boolean message payload to the processor's outputListener; other payloads, or a
 * null listener, are ignored.
 */
package com.baidu.ugc.record;

import android.os.Handler;
import android.os.Message;

class ResultMessageHandler implements Handler.Callback {

    final FaceBeautyProcessor owner;

    ResultMessageHandler(FaceBeautyProcessor processor) {
        this.owner = processor;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (owner.outputListener != null && msg.obj instanceof Boolean) {
            owner.outputListener.onFlagChanged((boolean) msg.obj);
        }
        // Returning false lets the Handler run its own handleMessage too.
        return false;
    }

}
