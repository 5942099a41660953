/*
 * Main-looper task posted after drafts and their folders are deleted; it calls onDraftsCleared if
 * a callback is set.
 */
package com.baidu.ugc.draft2;

class DeleteNotifier implements Runnable {
    final DraftHandler handler;
    
    DeleteNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftsCleared();
        }
    }
}
