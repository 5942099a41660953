package com.baidu.eureka.videoclip.cover;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Generates one cover per frame time and emits its path in time order.
 */
class CoverExtractor implements ObservableOnSubscribe<String> {
    final SelectCoverActivity activity;

    CoverExtractor(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        long times[] = activity.getFrameTimes();
        for (int i = 0; i < times.length; ++i) {
            long timeMs = times[i];
            String path = activity.thumbnailProvider.saveFrame(timeMs, activity.outputDir, 0, 0);
            // A time whose generation yields a null or empty path is skipped instead of failing the
            // whole run.
            if (!TextUtils.isEmpty(path)) {
                emitter.onNext(path);
            }
        }
        // Completes even when no path was emitted, so the finish step still runs.
        emitter.onComplete();
    }
}
