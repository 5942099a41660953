/*
 * Draws the media supplied by a SlideshowController.MediaRenderer into a framebuffer texture it
 * owns, and returns that texture id. setTextures and setSize build the framebuffer once an output
 * frame and a non-zero size are known. process drains queued tasks, which clear mediaData or set a
 * media time. It redraws only when the source texture changed or mediaData is null, then reports
 * the pending time to the playback listener.
 */
package com.baidu.ugc.render.offscreen;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.GlUtil;
import com.baidu.ugc.preview.SlideshowController;
import com.baidu.ugc.preview.animation.PlaybackTimeListener;

/**
 * 利用fbo，用于离屏渲染
 */
public class OffscreenRenderer extends FrameProcessor {
    private SlideshowController.MediaRenderer frameCallback;
    /**
     * 0 means no framebuffer exists; both create and destroy test this value.
     */
    private int transformTexture;
    private int[] framebufferIds = new int[1];
    private boolean enabled;
    MultiMediaData mediaData;
    private PlaybackTimeListener playbackListener;
    /**
     * Set by SetMediaTimeTask, reported after the next redraw, then reset to 0.
     */
    long pendingMediaTime;

    private void createFramebuffer() {
        // Needs outputTexture from setTextures whenever both sizes are non-zero. glTexImage2D with
        // null data allocates an empty width×height RGBA image for the texture bound to
        // GL_TEXTURE_2D.
        if (width != 0 && height != 0 && transformTexture == 0) {
            transformTexture = outputTexture.createTexture();
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                    width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glGenFramebuffers(1, framebufferIds, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, transformTexture, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    private void destroyFramebuffer() {
        if (transformTexture != 0) {
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            GLES20.glDeleteTextures(1, new int[]{transformTexture}, 0);
            transformTexture = 0;
        }
    }

    @Override
    public int process() {
        // Until a callback and a framebuffer exist, nothing is drawn and queued tasks stay in
        // pendingTasks.
        if (frameCallback == null || transformTexture == 0) {
            return 0;
        }
        super.process();
        MultiMediaData newData = frameCallback.getPreviousMedia();
        // Redraws only when the media texture changed or mediaData was cleared (queued task or resize).
        // Otherwise the cached framebuffer content is returned as is.
        if (mediaData == null || mediaData.textureId != newData.textureId) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Keeps the source aspect: a 1080×1080 source in a 720×1280 target gives
            // 1080·720/(1080·1280) = 0.5625, so the square spans 720 of the 1280 rows. A 1080×1920
            // source gives 1.
            float scale = newData.height * width * 1.0f / (newData.width * height);
            float[] transformM = new float[16];
            Matrix.setIdentityM(transformM, 0);
            float[] scaleM = new float[16];
            Matrix.setIdentityM(scaleM, 0);
            Matrix.scaleM(transformM, 0, -1, 1, 1);
            Matrix.rotateM(transformM, 0, (newData.angle + 180) % 360, 0, 0, 1);
            Matrix.scaleM(scaleM, 0, 1, scale, 1);
            // The result is scaleM × (mirror·rotation), so the vertical scale acts after the
            // mirror and the (angle + 180) % 360 rotation; for example, angle 90 rotates by 270.
            Matrix.multiplyMM(transformM, 0, scaleM, 0, transformM.clone(), 0);
            outputTexture.setMatrix(transformM);
            outputTexture.drawFrame(newData.textureId, newData.textureMatrix);
            // Reset to identity because outputTexture is shared, and later draws must not inherit
            // this transform.
            Matrix.setIdentityM(transformM, 0);
            outputTexture.setMatrix(transformM);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            mediaData = newData;

            // Fires on every redraw, including one caused only by a texture change; then the time
            // is 0 unless a SetMediaTimeTask ran since the last report.
            if (playbackListener != null) {
                playbackListener.onPlaybackTime(pendingMediaTime);
                pendingMediaTime = 0;
            }
        }

        return transformTexture;
    }

    @Override
    public void release() {
        destroyFramebuffer();
        if (frameCallback != null) {
            frameCallback.prepare();
        }
    }

    public void queueClearMedia() {
        pendingTasks.add(new ClearMediaTask(this));
    }

    public float[] getTransformTexture() {
        // Matrix of the last drawn media, or identity before the first draw and after a clear.
        return mediaData != null ? mediaData.textureMatrix : GlUtil.IDENTITY_MATRIX;
    }

    public int getRotation() {
        return mediaData != null ? mediaData.rotation : 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFrameCallback(SlideshowController.MediaRenderer callback) {
        frameCallback = callback;
    }

    public void setPlaybackListener(PlaybackTimeListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * 在渲染线程设置渲染媒体对应的时间
     */
    public void queueMediaTime(long mediaTime) {
        pendingTasks.add(new SetMediaTimeTask(this, mediaTime));
    }

    @Override
    public void setTextures(GLFrame in, GLFrame out) {
        super.setTextures(in, out);
        if (frameCallback != null) {
            frameCallback.prepare();
            frameCallback.renderFrame(out, enabled);
            if (width != 0 && height != 0 && transformTexture == 0) {
                createFramebuffer();
            }
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Rebuilds the framebuffer at the new size and clears mediaData, so the next process
        // redraws into it.
        destroyFramebuffer();
        createFramebuffer();
        mediaData = null;
    }
}
