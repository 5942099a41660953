/*
 * Main-looper task posted after the backup draft is inserted; it calls the callback's onDraftSaved
 * if a callback is set.
 */
package com.baidu.ugc.draft2;

class BackupNotifier implements Runnable {
    
    final DraftHandler handler;
    
    BackupNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftSaved();
        }
    }
}
