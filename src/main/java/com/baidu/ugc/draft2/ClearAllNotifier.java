/*
 * Main-looper task posted after all drafts are cleared; it calls the callback's onDraftsCleared if
 * a callback is set.
 */
package com.baidu.ugc.draft2;

class ClearAllNotifier implements Runnable {
    
    final DraftHandler handler;
    
    ClearAllNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftsCleared();
        }
    }
}
