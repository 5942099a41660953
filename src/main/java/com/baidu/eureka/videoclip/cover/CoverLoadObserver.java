/*
 * Receives cover image paths from an RxJava stream, wraps each in a cover-image item and appends
 * it to the screen's cover adapter in arrival order. Completion and error both end the load by
 * calling onLoadFinished.
 */
package com.baidu.eureka.videoclip.cover;

class CoverLoadObserver extends io.reactivex.observers.DisposableObserver<String> {
    final SelectCoverActivity activity;

    CoverLoadObserver(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String path) {
        CoverItem item = new CoverItem(SelectCoverActivity.TYPE_COVER_IMAGE, path);
        activity.coverAdapter.addItem(item);
    }

    @Override
    public void onComplete() {
        // Called once every frame time has been processed.
        activity.onLoadFinished();
        if (isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable t) {
        // An error ends the load the same way completion does; items already appended stay in the
        // adapter.
        activity.onLoadFinished();
        if (isDisposed()) {
            dispose();
        }
    }
}
