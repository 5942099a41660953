/*
 * Contract for renderers that MainRenderer drives. initDrawers runs on surface creation, and
 * onSurfaceChanged and setViewport on resize. Each frame then gets onPlaybackStateChanged,
 * onTransformChanged and drawFrame in that order.
 */
package com.baidu.ugc.reverse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.microedition.khronos.opengles.GL10;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.capture.render.EffectPlayer;

/**
 * 处理素材播放相关的渲染
 */
public interface EffectSurface extends EffectPlayer {

    /**
     * Int modes for onPlaybackStateChanged. The implementations here compare only against
     * MODE_NORMAL, which selects the external-texture drawer.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EffectMode {
        int MODE_NORMAL = 0;
        int MODE_REVERSE = 1;
    }

    void initDrawers(GLFrame displayFrame, GLFrame textureFrame);

    void drawFrame(int textureId, float[] transformMatrix);

    void setViewport(Viewport viewport);

    void onSurfaceChanged(GL10 gl10, int width, int height);

    void onTransformChanged(float scaleX, float scaleY, float translateX, float translateY);

    interface EffectCallback {
        void onEffectFrame();
    }

    /**
     * 设置渲染模式，根据模式分别选择不同的渲染器
     */
    void onPlaybackStateChanged(@EffectMode int state);

    void onRecordingStateChanged(boolean recording);
}
