/*
 * Queued by GlFilter.setMatrix4; at the next draw it uploads sixteen floats from index 0 as one
 * 4x4 matrix, read column-major because transpose is false.
 */
package com.baidu.ugc.gl.filter;

import android.opengl.GLES20;

/**
 * 提交4X4矩阵到Uniform
 */
class UniformMatrix4Setter implements Runnable {
    final GlFilter filter;
    final int location;
    final float[] value;

    UniformMatrix4Setter(GlFilter filter, int location, float[] value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniformMatrix4fv(location, 1, false, value, 0);
    }
}
