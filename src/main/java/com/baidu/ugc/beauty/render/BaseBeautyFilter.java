/*
 * Base for beauty filters. It stores the size and rotation that callers set and reports one
 * output. Its input, frame-byte, resume and surface hooks do nothing, and both pause and destroy
 * go to the subclass's release.
 */
package com.baidu.ugc.beauty.render;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseBeautyFilter implements BeautyFilter{
    protected int width;
    protected int height;
    protected int rotation;
    /**
     * Reported by getOutputCount; nothing in this class changes it.
     */
    protected int outputCount = 1;

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public int getOutputCount() {
        return outputCount;
    }

    @Override
    public void onInputTextures(GLFrame oes, GLFrame texture) {
    }

    public void setFrameBytes(byte[] data) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
    }

    @Override
    public void onPause() {
        release();
    }

    @Override
    public void onDestroy() {
        release();
    }

    /**
     * Called from both onPause and onDestroy, so it can run more than once and has to cope with
     * resources already freed.
     */
    protected abstract void release();
}
