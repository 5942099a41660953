/*
 * Forwards each Bitmap an RxJava stream hands it to the cover screen's setCoverBitmap, keeping no
 * state of its own.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;

class CoverBitmapConsumer implements io.reactivex.functions.Consumer<Bitmap> {
    final SelectCoverActivity activity;

    CoverBitmapConsumer(SelectCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Bitmap bitmap) {
        activity.setCoverBitmap(bitmap);
    }
}
