/*
 * Subscribes to a save-to-gallery stream and reacts to the first event only.
 */
package com.baidu.eureka.videoclip.publish;

import android.net.Uri;

import timber.log.Timber;

import io.reactivex.observers.DisposableObserver;

final class SaveToGalleryObserver extends DisposableObserver<Uri> {

    @Override
    public void onNext(Uri uri) {
        // A null Uri in the stream means the save failed, so it is logged.
        if (uri == null) {
            Timber.e("failed to save video to gallery!");
        }
        // Disposing after the first value ends the subscription after one result.
        dispose();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
