// Stand-in for the capture SDK's GL drawing helper (OpenGL ES renderers, which can't be had and
// don't run in this host): keeps its arguments and draws nothing.
package com.baidu.ugc.editvideo.faceunity.gles;

import android.opengl.EGLContext;

public class EglCore {
    public EglCore(EGLContext sharedContext, int flags) {
    }

    public void release() {
    }
}
