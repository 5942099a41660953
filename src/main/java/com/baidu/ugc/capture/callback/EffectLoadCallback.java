/*
 * Callback receiving an effect once its load has finished.
 */
package com.baidu.ugc.capture.callback;

import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;

public interface EffectLoadCallback {

    void onLoaded(BaseEffect effect);
}
