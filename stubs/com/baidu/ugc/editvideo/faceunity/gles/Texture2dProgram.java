// Stand-in for the capture SDK's GL drawing helper (OpenGL ES renderers, which can't be had and
// don't run in this host): keeps its arguments and draws nothing.
package com.baidu.ugc.editvideo.faceunity.gles;

public class Texture2dProgram {
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT, TEXTURE_2D_FOLLOW, TEXTURE_2D_SLIDE, TEXTURE_2D_X_BLUR
    }

    private final ProgramType type;

    public Texture2dProgram(ProgramType type) {
        this.type = type;
    }

    public ProgramType getProgramType() {
        return type;
    }
}
