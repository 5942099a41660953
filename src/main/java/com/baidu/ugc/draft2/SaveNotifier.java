/*
 * Main-looper task posted after an async save; it calls onDraftUpdated if a callback is set.
 */
package com.baidu.ugc.draft2;

class SaveNotifier implements Runnable {
    
    final DraftHandler handler;
    
    SaveNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftUpdated();
        }
    }
}
