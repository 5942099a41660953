package com.baidu.eureka.videoclip.cover;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Generates one cover per selected id and emits its path in id order.
 */
class CoverExtractor implements ObservableOnSubscribe<String> {
    final SelectCoverActivity activity;

    CoverExtractor(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        long ids[] = activity.getSelectedIds();
        for (int i = 0; i < ids.length; ++i) {
            long id = ids[i];
            String path = activity.thumbnailProvider.saveFrame(id, activity.outputDir, 0, 0);
            // An id whose generation yields a null or empty path is skipped instead of failing the
            // whole run.
            if (!TextUtils.isEmpty(path)) {
                emitter.onNext(path);
            }
        }
        // Completes even when no path was emitted, so the finish step still runs.
        emitter.onComplete();
    }
}
