/*
 * Main-looper task run after MSG_LOAD_DRAFT: it turns currentDraft into JSON text for
 * onDraftLoaded, when a callback is set, and then always passes the same text to the manager's
 * onDraftPath hook.
 */
package com.baidu.ugc.draft2;

class LoadNotifier implements Runnable {
    
    final DraftHandler handler;
    
    LoadNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftLoaded(handler.manager.currentDraft.toJson().toString());
        }
        
        handler.manager.onDraftPath(handler.manager.currentDraft.toJson().toString());
    }
}
