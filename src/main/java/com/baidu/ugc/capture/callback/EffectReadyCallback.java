/*
 * Callback notified with an effect when that effect is ready.
 */
package com.baidu.ugc.capture.callback;

import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;

public interface EffectReadyCallback {

    void onReady(BaseEffect effect);
}
