/*
 * Turns publish events into refreshes of a VideoListFragment. Adding or removing a draft pushes
 * the presenter's current upload items back into the fragment's list. Removing a draft also
 * reloads data when the fragment's activity is on screen. When publishing goes idle, the header
 * rows are redrawn.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.arch.lifecycle.Lifecycle;

import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.publish.PublishManager.PublishListener;

class PagerVideoListener implements PublishListener {

    final VideoListFragment fragment;

    PagerVideoListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDraftAdded(Draft draft) {
        fragment.onVideoListLoaded(fragment.presenter.getUploadItems());
    }

    @Override
    public void onDraftRemoved(Draft draft) {
        fragment.onVideoListLoaded(fragment.presenter.getUploadItems());
        // The reload runs only if the activity exists and is at least STARTED, so no reload is
        // started for a detached or background page.
        if (fragment.getActivity() != null && fragment.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            fragment.reloadData();
        }
    }

    @Override
    public void onIdle() {
        // update header item status
        int position = fragment.hasTplDraft() ? 1 : 0;
        // Posting defers the adapter notification to the RecyclerView's message queue instead of
        // running it inside the publish callback.
        fragment.mRecyclerView.post(() -> fragment.adapter.notifyItemRangeChanged(position, fragment.headerCount));
    }

}
