/*
 * A load listener that plays its own sample once, through SoundPlayer's shared pool, when that
 * sample finishes loading with status 0.
 */
package com.baidu.eureka.sound;

import android.media.SoundPool;

final class PlayOnLoadListener implements SoundPool.OnLoadCompleteListener {

    final int soundId;

    PlayOnLoadListener(int id) {
        soundId = id;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0 && soundId == sampleId) {
            SoundPlayer.instance.soundPool.play(soundId, 1, 1, 5, 0, 1);
        }
    }
}
