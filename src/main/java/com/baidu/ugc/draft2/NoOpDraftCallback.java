/*
 * A DraftCallback whose methods all have empty bodies, so it can be set where a non-null callback
 * is wanted. The notifiers' null checks then pass, but each call does nothing unless a subclass
 * overrides it.
 */
package com.baidu.ugc.draft2;

import com.baidu.ugc.drafs.model.VideoDraftBean;

import java.util.ArrayList;

public class NoOpDraftCallback implements DraftManager.DraftCallback {


    @Override
    public void onDraftSaved() {

    }

    @Override
    public void onDraftRemoved(VideoDraftBean bean) {

    }

    @Override
    public void onDraftLoaded(String info) {

    }

    @Override
    public void onDraftsListed(ArrayList<VideoDraftBean> drafts) {

    }

    @Override
    public void onDraftUpdated() {

    }

    @Override
    public void onDraftsCleared() {

    }
}
