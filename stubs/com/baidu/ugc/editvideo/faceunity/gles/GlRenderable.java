// Stand-in for the capture SDK's GL drawing helper (OpenGL ES renderers, which can't be had and
// don't run in this host): keeps its arguments and draws nothing.
package com.baidu.ugc.editvideo.faceunity.gles;

public interface GlRenderable {
    void setPresentationTime(long nsecs);

    boolean swapBuffers();
}
