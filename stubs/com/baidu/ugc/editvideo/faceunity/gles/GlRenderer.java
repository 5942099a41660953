// Stand-in for the capture SDK's GL drawing helper (OpenGL ES renderers, which can't be had and
// don't run in this host): keeps its arguments and draws nothing.
package com.baidu.ugc.editvideo.faceunity.gles;

import android.view.Surface;

public class GlRenderer implements GlRenderable {
    private EglCore eglCore;
    private Surface surface;

    public GlRenderer(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
    }

    public void setEglCore(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public void makeCurrent() {
    }

    @Override
    public void setPresentationTime(long nsecs) {
    }

    @Override
    public boolean swapBuffers() {
        return true;
    }

    public void releaseEglSurface() {
    }

    public void release() {
        surface = null;
    }
}
