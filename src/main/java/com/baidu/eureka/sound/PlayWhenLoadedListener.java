/*
 * When the sample with this id finishes loading successfully (status 0), plays it once through
 * SoundPlayer's shared SoundPool.
 */
package com.baidu.eureka.sound;

import android.media.SoundPool;

final class PlayWhenLoadedListener implements SoundPool.OnLoadCompleteListener {

    final int soundId;

    PlayWhenLoadedListener(int id) {
        soundId = id;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0 && soundId == sampleId) {
            SoundPlayer.instance.soundPool.play(soundId, 1, 1, 5, 0, 1);
        }
    }
}
