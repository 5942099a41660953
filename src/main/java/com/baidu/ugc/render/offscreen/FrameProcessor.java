/*
 * Base for frame stages that run on the render thread. Callers store an input and an output
 * GLFrame and a size, and queue Runnables in pendingTasks. process drains that queue before a
 * subclass renders.
 */
package com.baidu.ugc.render.offscreen;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;

import java.util.LinkedList;

/**
 * 帧图像处理
 */
public class FrameProcessor {
    protected GLFrame inputTexture;
    protected GLFrame outputTexture;
    protected int width;
    protected int height;
    protected LinkedList<Runnable> tasks = new LinkedList<>();
    protected LinkedList<Runnable> pendingTasks = new LinkedList<>();

    /**
     * Runs tasks first in, first out. A task queued by a running task also runs in this same
     * drain, because emptiness is checked again on each pass.
     */
    protected void runPendingTasks() {
        while (!pendingTasks.isEmpty()) {
            pendingTasks.removeFirst().run();
        }
    }


    /**
     * 处理帧数据
     *
     * @return 纹理id
     */
    public int process() {
        runPendingTasks();
        return 0;
    }

    public void setTextures(GLFrame in, GLFrame out) {
        inputTexture = in;
        outputTexture = out;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void release() {

    }
}
