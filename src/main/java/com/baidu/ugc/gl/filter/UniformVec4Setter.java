/*
 * Queued by GlFilter.setFloatVec4 and run at the next draw with the program bound; with count 1,
 * GL reads the first four floats of the array as one vec4.
 */
package com.baidu.ugc.gl.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * 提交Float Vector 4 Array到Uniform
 */
class UniformVec4Setter implements Runnable {
    final GlFilter filter;
    final int location;
    final float[] value;

    UniformVec4Setter(GlFilter filter, int location, float[] value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(value));
    }
}
