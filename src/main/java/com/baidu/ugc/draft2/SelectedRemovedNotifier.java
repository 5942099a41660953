/*
 * Main-looper task that removeSelectedDrafts posts once per selected draft, before the delete is
 * queued; it hands that bean to onDraftRemoved if a callback is set.
 */
package com.baidu.ugc.draft2;

import com.baidu.ugc.drafs.model.VideoDraftBean;

class SelectedRemovedNotifier implements Runnable {
    final VideoDraftBean draft;
    final DraftManager owner;
    
    SelectedRemovedNotifier(final DraftManager owner, final VideoDraftBean draft) {
        this.owner = owner;
        this.draft = draft;
    }
    
    public void run() {
        if (owner.callback != null) {
            owner.callback.onDraftRemoved(draft);
        }
    }
}
