// Stand-in for the capture SDK's GL drawing helper (OpenGL ES renderers, which can't be had and
// don't run in this host): keeps its arguments and draws nothing.
package com.baidu.ugc.editvideo.faceunity.gles;

public class GLFrame {
    private final Texture2dProgram program;
    private float[] matrix;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public GLFrame(Texture2dProgram program) {
        this.program = program;
    }

    public int createTexture() {
        return 0;
    }

    public int createTextureObject() {
        return 0;
    }

    public void drawFrame(int textureId, float[] texMatrix) {
    }

    public void drawFrame(int textureId, float[] texMatrix, int textureId2, float[] texMatrix2) {
    }

    public void setTexelSize(float width, float height) {
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void release(boolean doEglCleanup) {
    }
}
