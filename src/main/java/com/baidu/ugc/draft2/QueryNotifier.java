/*
 * Main-looper task holding the draft that MSG_QUERY_DRAFT found; it sends that draft's JSON to
 * onDraftLoaded, or an empty string when the query returned null.
 */
package com.baidu.ugc.draft2;

import com.baidu.ugc.drafs.model.VideoDraftBean;

class QueryNotifier implements Runnable {

    final VideoDraftBean draft;
    final DraftHandler owner;

    QueryNotifier(final DraftHandler owner, final VideoDraftBean draft) {
        this.owner = owner;
        this.draft = draft;
    }

    @Override
    public void run() {
        if (owner.manager.callback != null) {
            owner.manager.callback.onDraftLoaded(draft==null?"":draft.toJson().toString());
        }
    }
}
