/*
 * Callback reporting an exception raised for a given effect.
 */
package com.baidu.ugc.capture.callback;

import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;

public interface EffectErrorCallback {

    void onError(Exception e, BaseEffect effect);
}
