/*
 * Drives an animated wheel scroll one frame per message on the handler's thread. Each message
 * advances the owner's Scroller, passes the change in Y to the scroll listener, and posts itself
 * again until the scroll ends. Message 0 marks a fling and message 1 a finishing adjustment.
 */
package com.baidu.ufosdk.DataDiologView;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final WheelScroller owner;

    ScrollHandler(WheelScroller owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        WheelScroller owner = this.owner;
        owner.scroller.computeScrollOffset();
        int currY = owner.scroller.getCurrY();
        // The sign is reversed: a move from lastY 0 to currY 30 reports -30.
        int delta = owner.lastY - currY;
        owner.lastY = currY;
        if (delta != 0) {
            owner.listener.onScroll(delta);
        }

        // Within one pixel of the target, the scroll is forced to finish so it cannot go on
        // posting endlessly.
        if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
            currY = owner.scroller.getFinalY();
            owner.scroller.forceFinished(true);
        }
        if (!owner.scroller.isFinished()) {
            owner.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            // fling message
            owner.onScrollFinished();
        } else {
            owner.endScroll();
        }
    }
}
