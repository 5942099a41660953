/*
 * Listener for an effect type being selected or deselected, and for a single effect being
 * selected.
 */
package com.baidu.ugc.capture.callback;

import com.baidu.ugc.editvideo.magicmusic.EffectType;
import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;

/**
 * 某种类型的资源选中，取消选中，正在被选中的监听
 */
public interface EffectTypeCallback {

    void onTypeSelected(EffectType type);

    void onTypeDeselected(EffectType type);

    void onEffectSelected(BaseEffect effect);
}
