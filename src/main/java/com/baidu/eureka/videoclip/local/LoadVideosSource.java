/*
 * Runs the media query when subscribed and emits its result as a single onNext. Under loadVideos,
 * it is subscribed on the io scheduler, so the ContentResolver query stays off the main thread.
 */
package com.baidu.eureka.videoclip.local;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class LoadVideosSource implements ObservableOnSubscribe<List<VideoItem>> {

    final LocalVideoPresenter presenter;
    final Context context;

    LoadVideosSource(LocalVideoPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<List<VideoItem>> e) throws Exception {
        e.onNext(presenter.queryLocalVideos(context));
    }
}
