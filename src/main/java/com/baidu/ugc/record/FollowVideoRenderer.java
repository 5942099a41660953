/*
 * Draws two textures side by side, one in each half of the surface width: a texture handed in by
 * the caller, and the frame streamed through the inherited surfaceTexture. swapped decides which
 * one goes on the left. drawFrame builds the preview in the inherited offscreen target and copies
 * it to the screen, and it remembers the caller's texture and matrix. onSurfaceReady reuses those
 * values to build an encoder frame in its own texture, so a drawFrame must run before it. onPause
 * and onDestroy free that texture and its framebuffer.
 */
package com.baidu.ugc.record;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.baidu.ugc.videoencode.TextureMovieEncoder;
import com.baidu.ugc.editvideo.faceunity.gles.GlMatrices;
import com.baidu.ugc.utils.ErrorLogger;

public class FollowVideoRenderer extends FollowVideoBase {

    /**
     * Holds the encoder colour target; 0 means not allocated, and both create and destroy test
     * that value.
     */
    private int textureId;
    private int encoderFramebufferId;
    private int[] framebufferIds = new int[1];
    /**
     * Holds the caller's texture and matrix from the latest drawFrame; onSurfaceReady redraws them
     * into the encoder frame.
     */
    private int lastTextureId;
    private float[] lastMatrix;

    public FollowVideoRenderer(int orientation, SurfaceListener listener) {
        super(orientation, listener);
    }

    /**
     * glTexImage2D sizes whatever texture is bound to GL_TEXTURE_2D to the full surface in RGBA
     * with no data; the binding is then cleared and one framebuffer is generated.
     */
    private void createFramebuffer() {
        if (textureId == 0) {
            textureId = screenDrawer.createTexture();
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, surfaceWidth, surfaceHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glGenFramebuffers(1, framebufferIds, 0);
            encoderFramebufferId = framebufferIds[0];
        }
    }

    /**
     * Resets textureId so the next onSurfaceReady allocates again; it does nothing when nothing is
     * allocated.
     */
    private void destroyFramebuffer() {
        if (textureId == 0) {
            return;
        }
        GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = 0;
    }

    @Override
    public void drawFrame(int textureId, float[] matrix) {
        if (enabled && inputTextureId != 0) {
            try {
                lastTextureId = textureId;
                lastMatrix = matrix;
                // Latches the newest streamed frame and its transform before either half is drawn.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transformMatrix);
                allocateFramebuffer();
                // Preview halves are half the surface each way, centred vertically: on a 720x1280
                // surface each is 360x640, placed at y 320.
                int width = surfaceWidth / 2;
                int height = surfaceHeight / 2;
                float scaleX = 1;
                float scaleY = 1;
                // For a 720x1280 surface, a 1280x720 video gives scaleX = 720*720/(1280*1280) ≈
                // 0.32, and a 720x960 video gives scaleY = 720*1280/(960*720) ≈ 1.33. Videos
                // narrower than 0.5625 use the scaleX formula too.
                if (videoWidth > videoHeight) {
                    scaleX = surfaceWidth * videoHeight * 1f / (videoWidth * surfaceHeight);
                } else if (videoWidth * 1.0f / videoHeight < 0.5625f) {
                    scaleX = surfaceWidth * videoHeight * 1f / (videoWidth * surfaceHeight);
                } else {
                    scaleY = videoWidth * surfaceHeight * 1f / (videoHeight * surfaceWidth);
                }
                // Clears to opaque black, so any area the two draws leave uncovered stays black.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTextureId, 0);
                GLES20.glClearColor(0, 0, 0, 1);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                if (swapped) {
                    GLES20.glViewport(0, (surfaceHeight - height) / 2, width, height);
                    screenDrawer.drawFrame(textureId, matrix);
                    GLES20.glViewport(width, (surfaceHeight - height) / 2, width, height);
                    renderer.setScale(scaleX, scaleY);
                    renderer.drawFrame(inputTextureId, transformMatrix);
                    renderer.setScale(1f,1f);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                } else {
                    GLES20.glViewport(width, (surfaceHeight - height) / 2, width, height);
                    screenDrawer.drawFrame(textureId, matrix);
                    GLES20.glViewport(0, (surfaceHeight - height) / 2, width, height);
                    renderer.setScale(scaleX, scaleY);
                    renderer.drawFrame(inputTextureId, transformMatrix);
                    renderer.setScale(1f,1f);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                }
                // With the default framebuffer bound again and a full viewport, the composite is
                // drawn to the screen with the identity matrix.
                GLES20.glViewport(0,0,surfaceWidth,surfaceHeight);
                screenDrawer.drawFrame(outputTextureId, GlMatrices.IDENTITY_MATRIX);
            } catch (Throwable t) {
                ErrorLogger.log("followvideo", t.toString());
            }
        }
    }

    /**
     * Returns true only for a touch strictly inside the left half that spans surfaceHeight/4 to
     * 3*surfaceHeight/4, tested in raw screen coordinates.
     */
    @Override
    public boolean hitTest(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        int rectLeft = 0;
        int rectTop = surfaceHeight / 4;
        int rectRight = surfaceWidth / 2;
        int rectBottom = surfaceHeight * 3 / 4;
        return x > rectLeft && x < rectRight &&
                y > rectTop && y < rectBottom;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyFramebuffer();
    }

    /**
     * Pausing also frees the encoder objects, and the next onSurfaceReady recreates them.
     */
    @Override
    public void onPause() {
        super.onPause();
        destroyFramebuffer();
    }

    @Override
    public void onSurfaceReady(TextureMovieEncoder encoder, SurfaceTexture surfaceTexture) {
        createFramebuffer();
        // Halves here span the full surface height, 360x1280 on a 720x1280 surface; since height
        // equals surfaceHeight, the scale values match drawFrame's.
        int width = surfaceWidth / 2;
        int height = surfaceHeight;
        float scaleX = 1;
        float scaleY = 1;
        if (videoWidth > videoHeight) {
            scaleX = surfaceWidth * videoHeight * 1f / (videoWidth * height);

        } else {
            if (videoWidth * 1.0f / videoHeight < 0.5625f) {
                scaleX = surfaceWidth * videoHeight * 1f / (videoWidth * height);
            } else {
                scaleY = videoWidth * height * 1f / (videoHeight * surfaceWidth);
            }
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, encoderFramebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (swapped) {
            GLES20.glViewport(0, 0, width, height);
            // The texture, matrix and transformMatrix all come from the latest drawFrame, because
            // nothing is latched here.
            screenDrawer.drawFrame(lastTextureId, lastMatrix);
            GLES20.glViewport(width, 0, width, height);
            renderer.setScale(scaleX, scaleY);
            renderer.drawFrame(inputTextureId, transformMatrix);
            renderer.setScale(1f, 1f);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        } else {
            GLES20.glViewport(width, 0, width, height);
            screenDrawer.drawFrame(lastTextureId, lastMatrix);
            GLES20.glViewport(0, 0, width, height);
            renderer.setScale(scaleX, scaleY);
            renderer.drawFrame(inputTextureId, transformMatrix);
            renderer.setScale(1f, 1f);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        // The framebuffer is unbound before this call, so the encoder draws the finished composite
        // in textureId.
        encoder.drawFrame(screenDrawer, textureId, GlMatrices.IDENTITY_MATRIX);
        encoder.onFrameAvailable(surfaceTexture);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Zero sizes are ignored; at 90 or 270 degrees the sides swap, so 1920x1080 is stored as
        // 1080x1920.
        if (width != 0 && height != 0) {
            if (orientation == 90 || orientation == 270) {
                int t = width;
                width = height;
                height = t;
            }
            videoWidth = width;
            videoHeight = height;
        }
    }
}
