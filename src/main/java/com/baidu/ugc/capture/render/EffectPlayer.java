/*
 * Lifecycle hooks a player implements for resume, pause and destroy.
 */
package com.baidu.ugc.capture.render;

public interface EffectPlayer {
    void onResume();

    void onPause();

    void onDestroy();
}
