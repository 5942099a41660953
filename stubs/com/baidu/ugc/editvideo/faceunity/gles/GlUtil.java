// Stand-in for the capture SDK's GL drawing helper (OpenGL ES renderers, which can't be had and
// don't run in this host): keeps its arguments and draws nothing.
package com.baidu.ugc.editvideo.faceunity.gles;

public class GlUtil {
    public static final float[] IDENTITY_MATRIX = GlMatrices.IDENTITY_MATRIX;
}
