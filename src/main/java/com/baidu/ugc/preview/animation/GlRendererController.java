/*
 * Connects a slideshow player to an offscreen GL renderer through the preview surface's render
 * callbacks. The constructor registers this object as the renderer's frame callback. Each playback
 * time it receives posts an OwnerRunnable to the GL thread, which asks the player for its current
 * media, and the time is then forwarded to the optional time listener. Drawing passes the
 * renderer's texture, transform and rotation to the render callback, which also supplies the
 * shared GL context when the surface is created.
 */
package com.baidu.ugc.preview.animation;

import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.baidu.ugc.preview.PreviewContract;
import com.baidu.ugc.preview.SlideshowController;
import com.baidu.ugc.render.offscreen.OffscreenRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRendererController implements PreviewContract.PreviewRenderer, PlaybackTimeListener {
    SlideshowController.Player listener;
    private OffscreenRenderer glRenderer;
    private PlaybackTimeListener timeListener;
    private GLMediaPreviewView.PreviewRenderCallback renderCallback;

    public GlRendererController() {
        glRenderer = new OffscreenRenderer();
        glRenderer.setFrameCallback(this);
    }

    private void releaseGl() {
        glRenderer.release();
    }

    @Override
    public void onDestroy() {
        releaseGl();
        timeListener = null;
        listener = null;
        // glRenderer is nulled here, so no method that uses it may run after onDestroy.
        glRenderer = null;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (null != renderCallback) {
            renderCallback.drawFrame(glRenderer.getTextureId(), glRenderer.getTransformTexture(), glRenderer
                    .getRotation());
        }
    }

    @Override
    public void onPause() {
        releaseGl();
        stopRendering();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glRenderer.setViewportSize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (null != renderCallback) {
            // Skipped without a render callback, because the shared context comes from it; the
            // renderer then stays uninitialised.
            glRenderer.init(null, renderCallback.getSharedContext());
        }
    }

    public void setPlayer(SlideshowController.Player listener) {
        this.listener = listener;
        glRenderer.setPlayer(listener);
    }

    public void seekTo(long offset) {
        glRenderer.queueMediaTime(offset);
    }

    public void setListener(PlaybackTimeListener listener) {
        timeListener = listener;
    }

    public void stopRendering() {
        glRenderer.queueClearMedia();
    }

    public void setRenderCallback(GLMediaPreviewView.PreviewRenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    @Override
    public void onPlaybackTime(long time) {
        if (null != renderCallback) {
            // Media is requested on the GL thread, where the player can create and upload
            // textures.
            renderCallback.runOnGlThread(new OwnerRunnable(this));
        }
        if (timeListener != null) {
            timeListener.onPlaybackTime(time);
        }
    }
}
