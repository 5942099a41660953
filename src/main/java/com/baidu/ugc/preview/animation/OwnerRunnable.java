/*
 * Posted by the controller to ask its player for the current media, discarding the result; does
 * nothing without a player.
 */
package com.baidu.ugc.preview.animation;

class OwnerRunnable implements Runnable {
    final GlRendererController owner;

    OwnerRunnable(GlRendererController owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.getCurrentMedia();
        }
    }
}
