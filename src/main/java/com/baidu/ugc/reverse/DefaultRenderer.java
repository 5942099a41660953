/*
 * Effect surface that draws a frame with no effect. drawFrame applies the stored viewport and
 * picks the external-texture or 2D drawer by playback state. onSurfaceReady replays the last
 * texture and matrix into the encoder with the same choice, then signals the surface. setViewport
 * and initDrawers must run before the first draw.
 */
package com.baidu.ugc.reverse;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.GlUtil;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.videoencode.TextureMovieEncoder;
import com.baidu.ugc.capture.render.SurfaceCallback;

public class DefaultRenderer implements SurfaceCallback, EffectSurface {
    protected int width, height;
    protected int textureId;
    protected float[] transformMatrix;
    protected GLFrame frame2d;
    protected GLFrame extFrame;
    protected Viewport viewport;
    /**
     * Set by MainRenderer before each draw to its post-filter texture mode. MODE_NORMAL selects
     * extFrame; any other value selects frame2d.
     */
    private int playbackState;

    @Override
    public void onPlaybackStateChanged(int state) {
        this.playbackState = state;
    }

    @Override
    public void onTransformChanged(float scaleX, float scaleY, float translateX, float translateY) {

    }

    @Override
    public void onRecordingStateChanged(boolean isRecording) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void initDrawers(GLFrame displayFrame, GLFrame textureFrame) {
        extFrame = displayFrame;
        frame2d = textureFrame;
    }

    @Override
    public void drawFrame(int textureId, float[] transformMatrix) {
        // Kept so onSurfaceReady can encode this exact frame again.
        this.textureId = textureId;
        this.transformMatrix = transformMatrix;
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        // Any mode but normal (reverse, or a rotation set with the frame data) carries a 2D texture,
        // drawn with the 2D frame after its matrix is reset to identity.
        if (playbackState != EffectMode.MODE_NORMAL) {
            frame2d.setMatrix(GlUtil.IDENTITY_MATRIX);
            frame2d.drawFrame(textureId, transformMatrix);
        } else {
            extFrame.drawFrame(textureId, transformMatrix);
        }
    }

    @Override
    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    @Override
    public void onSurfaceReady(TextureMovieEncoder encoder, SurfaceTexture surface) {
        // Mirrors the drawer choice in drawFrame, so the encoded frame matches what was shown.
        if (playbackState != EffectMode.MODE_NORMAL) {
            encoder.drawFrame(frame2d, textureId, transformMatrix);
        } else {
            encoder.drawFrame(extFrame, textureId, transformMatrix);
        }
        encoder.onFrameAvailable(surface);
    }
}
