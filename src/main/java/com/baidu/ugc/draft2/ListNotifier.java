/*
 * Main-looper task that hands the manager's drafts list object, just filled by loadDrafts, to
 * onDraftsListed when a callback is set.
 */
package com.baidu.ugc.draft2;

class ListNotifier implements Runnable {
    
    final DraftHandler handler;
    
    ListNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftsListed(handler.manager.drafts);
        }
    }
}
