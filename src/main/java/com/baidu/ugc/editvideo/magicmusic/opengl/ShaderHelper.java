/*
 * Compiles GLSL vertex and fragment sources and links them into a GL program, and holds the
 * full-screen quad coordinates that the renderers share. createProgram calls compileShader once
 * per stage and returns 0 on any compile or link failure, after logging the stage that failed.
 * Every call needs a current GL context on the calling thread.
 */
package com.baidu.ugc.editvideo.magicmusic.opengl;

import android.opengl.GLES20;

import com.baidu.ugc.utils.ErrorLogger;

public class ShaderHelper {

    public static final int NO_TEXTURE = -1;
    public static final int NO_PROGRAM = -1;
    public static final int DEFAULT_FLAG = 1;

    /**
     * Each (s, t) pair belongs to the vertex at the same index in VERTEX_COORDS; the bottom
     * vertices get t = 1 and the top ones t = 0, which flips the image vertically.
     */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f, 1.0f, 1.0f,
            0.0f, 0.0f, 1.0f, 0.0f
    };

    /**
     * A full-screen quad in normalized device coordinates, listed bottom-left, bottom-right,
     * top-left, top-right.
     */
    public static final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    /**
     * Returns the linked program handle, or 0 if either shader fails or linking fails; a vertex
     * failure returns before the fragment source is compiled.
     */
    public static int createProgram(final String vertexSource, final String fragmentSource) {
        int vertexShader;
        int fragmentShader;
        int programHandle;
        int[] link = new int[1];

        vertexShader = compileShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vertexShader == 0) {
            ErrorLogger.log("Load Program", "Vertex Shader Failed");
            return 0;
        }

        fragmentShader = compileShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragmentShader == 0) {
            ErrorLogger.log("Load Program", "Fragment Shader Failed");
            return 0;
        }

        programHandle = GLES20.glCreateProgram();

        GLES20.glAttachShader(programHandle, vertexShader);
        GLES20.glAttachShader(programHandle, fragmentShader);
        GLES20.glLinkProgram(programHandle);

        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, link, 0);
        if (link[0] <= 0) {
            ErrorLogger.log("Load Program", "Linking Failed");
            return 0;
        }

        // After a successful link, deleting only flags the shaders; GL keeps them alive while they
        // stay attached to the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return programHandle;
    }

    /**
     * Returns the shader handle, or 0 when compilation fails, after logging the info log and
     * deleting the shader.
     */
    private static int compileShader(final String shaderSource, final int shaderType) {
        int shaderHandle = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shaderHandle, shaderSource);
        GLES20.glCompileShader(shaderHandle);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String message = "Compilation\n" + GLES20.glGetShaderInfoLog(shaderHandle);
            ErrorLogger.log("Load Shader Failed", message);
            GLES20.glDeleteShader(shaderHandle);
            shaderHandle = 0;
        }
        return shaderHandle;
    }
}
