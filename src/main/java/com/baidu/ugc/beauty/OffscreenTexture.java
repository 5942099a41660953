/*
 * Creates the target texture and framebuffer on the first call and reuses them afterwards. Each
 * call attaches the texture, clears it, draws the input through an external-texture program with
 * the given transform, and unbinds. It returns the same texture id every time, so the size is
 * fixed by the first call and later sizes only change the viewport.
 */
package com.baidu.ugc.beauty;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.utils.ErrorLogger;

/**
 * Draws an external texture into a 2D texture through a framebuffer.
 */
public class OffscreenTexture {

    private int textureId;
    private int framebufferId;
    private int[] framebufferArray = new int[1];
    private GLFrame texProgram;
    private GLFrame extProgram;

    /**
     * @param input texture id
     */
    public int renderToTexture(int input, float[] transform, int width, int height) {

        try {
            if (extProgram == null) {
                extProgram = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            }
            if (texProgram == null) {
                texProgram = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
            }
            // Allocates storage with null data, so the contents are undefined until the first draw
            // fills them.
            if (textureId == 0) {
                textureId = texProgram.createTexture();
                // Allocate the target texture with the given size
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                // Unbinding keeps later texture calls from altering this target by accident.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

                GLES20.glGenFramebuffers(1, framebufferArray, 0);
                framebufferId = framebufferArray[0];
            }

            // bind framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);

            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glViewport(0, 0, width, height);
            extProgram.setScale(1.0f, 1.0f);
            extProgram.setAlpha(1.0f);

            extProgram.draw(input, transform);

            // Restores the default framebuffer so drawing after this call goes to the screen
            // again.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // reset the transform matrix
            Matrix.setIdentityM(transform, 0);
        } catch (Exception e){
            // After a failure release sets textureId to 0, so this call returns 0 and the next
            // call rebuilds everything.
            release();
            ErrorLogger.log(e);
        }

        return textureId;
    }

    public void release() {
        if (extProgram != null) {
            extProgram.setEnabled(false);
            extProgram = null;
        }
        if (texProgram != null) {
            texProgram.setEnabled(false);
            texProgram = null;
        }

        if (textureId != 0) {
            // The framebuffer and texture are created together, so a nonzero textureId also means
            // a framebuffer exists to delete.
            GLES20.glDeleteFramebuffers(1, framebufferArray, 0);
            GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
            textureId = 0;
        }
    }
}
