/*
 * Main-looper task posted after an async create; it calls onDraftSaved, reading the callback when
 * it runs rather than when it was posted.
 */
package com.baidu.ugc.draft2;

class CreateNotifier implements Runnable {
    
    final DraftHandler handler;
    
    CreateNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftSaved();
        }
    }
}
