/*
 * Receives whether face tracking is currently active.
 */
package com.baidu.ugc.beauty.render;

public interface FaceTrackingListener {
    void onTrackingChanged(boolean tracking);
}
