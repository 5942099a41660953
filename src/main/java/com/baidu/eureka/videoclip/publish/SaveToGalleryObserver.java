package com.baidu.eureka.videoclip.publish;

import android.net.Uri;

import e.a.c_2;

import io.reactivex.observers.DisposableObserver;

/**
 * One-shot: disposes itself after the first value, error or completion. A null Uri counts as a
 * failed save.
 */
final class SaveToGalleryObserver extends DisposableObserver<Uri> {

    @Override
    public void onNext(Uri uri) {
        if (uri == null) {
            c_2.b("failed to save video to gallery!");
        }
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
