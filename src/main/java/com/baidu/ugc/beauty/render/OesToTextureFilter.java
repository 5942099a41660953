/*
 * Converts an external OES camera texture into a regular 2D texture by drawing it into an
 * offscreen framebuffer. The two GL programs, the output texture and the framebuffer are created
 * lazily on the first process call with a known size. They are kept until release, which both
 * pause and destroy trigger. All calls need a current GL context on the calling thread.
 */
package com.baidu.ugc.beauty.render;

import static android.opengl.GLES20.GL_COLOR_ATTACHMENT0;
import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_DEPTH_BUFFER_BIT;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glBindTexture;
import static android.opengl.GLES20.glClear;
import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glDeleteFramebuffers;
import static android.opengl.GLES20.glDeleteTextures;
import static android.opengl.GLES20.glFramebufferTexture2D;
import static android.opengl.GLES20.glGenFramebuffers;
import static android.opengl.GLES20.glTexImage2D;
import static android.opengl.GLES20.glViewport;
import static com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram.ProgramType.TEXTURE_2D;
import static com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram.ProgramType.TEXTURE_EXT;

import android.opengl.Matrix;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.utils.ErrorLogger;

import javax.microedition.khronos.opengles.GL10;

public class OesToTextureFilter extends BaseBeautyFilter {

    private GLFrame oesProgram;
    private GLFrame textureProgram;
    /**
     * Also serves as the allocation flag: zero means the texture and framebuffer still need
     * creating, or were released.
     */
    private int outputTexture;
    private int[] framebuffers = new int[1];
    private int framebufferId;

    @Override
    protected void release() {
        if (oesProgram != null) {
            oesProgram.release(false);
            oesProgram = null;
        }
        if (textureProgram != null) {
            textureProgram.release(false);
            textureProgram = null;
        }
        // The framebuffer is deleted only when the texture exists, because the two are created
        // together.
        if (outputTexture != 0) {
            glDeleteFramebuffers(1, framebuffers, 0);
            glDeleteTextures(1, new int[]{outputTexture}, 0);
            outputTexture = 0;
        }
    }

    @Override
    public void onInputTextures(GLFrame oes, GLFrame texture) {
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {

    }

    /**
     * Returns the input id unchanged until setSize gives a non-zero size. Otherwise it renders
     * into outputTexture and returns that id, or 0 if an exception released everything.
     */
    @Override
    public int process(int textures, float[] matrix) {

            if (width == 0 || height == 0) {
                return textures;
            }
            try {
                if (oesProgram == null) {
                    oesProgram = new GLFrame(new Texture2dProgram(TEXTURE_EXT));
                }
                if (textureProgram == null) {
                    textureProgram = new GLFrame(new Texture2dProgram(TEXTURE_2D));
                }
                // The texture comes from textureProgram and is sized once, with the width and
                // height current at this moment; later size changes do not reallocate it.
                if (outputTexture == 0) {
                    outputTexture = textureProgram.getTextureId();
                    glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA,
                            GL_UNSIGNED_BYTE, null);
                    glBindTexture(GL_TEXTURE_2D, 0);

                    /* FRAME BUFFER */
                    glGenFramebuffers(1, framebuffers, 0);
                    framebufferId = framebuffers[0];
                }

                /* BIND FRAME BUFF */
                glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
                // Attached again on every frame so the framebuffer targets outputTexture; clearing
                // to transparent removes the previous frame.
                glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, outputTexture, 0);
                glClearColor(0, 0, 0, 0);
                glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

                // 绘制
                glViewport(0, 0, width, height);
                oesProgram.setScale(1, 1);
                oesProgram.setAlpha(1.0F);
                // Draws the OES input through the external-texture program using the caller's
                // matrix, at full scale and opacity.
                oesProgram.draw(textures, matrix);
                // Unbinding restores the default framebuffer. After that, the caller's matrix
                // array is overwritten in place with identity.
                glBindFramebuffer(GL_FRAMEBUFFER, 0);
                Matrix.setIdentityM(matrix, 0);
            } catch (Exception e) {
                release();
                ErrorLogger.log(e);
            }
            return outputTexture;
    }
}
