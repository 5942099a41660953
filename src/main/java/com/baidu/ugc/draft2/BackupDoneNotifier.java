/*
 * Main-looper task posted after a backup flag is stored; it calls the callback's onDraftsCleared
 * if a callback is set.
 */
package com.baidu.ugc.draft2;

class BackupDoneNotifier implements Runnable {
    
    final DraftHandler handler;
    
    BackupDoneNotifier(DraftHandler handler) {
        this.handler = handler;
    }
    
    public void run() {
        if (handler.manager.callback != null) {
            handler.manager.callback.onDraftsCleared();
        }
    }
}
