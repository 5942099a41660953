/*
 * Queued by GlFilter.setFloatArray and run during a draw while the filter's program is bound,
 * uploading the whole array as a float-array uniform.
 */
package com.baidu.ugc.gl.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * 提交Float Array到Uniform
 */
class UniformFloatArraySetter implements Runnable {
    final GlFilter filter;
    final int location;
    final float[] value;

    UniformFloatArraySetter(GlFilter filter, int location, float[] value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        // The count is value.length, so a five-element array fills five consecutive float entries.
        GLES20.glUniform1fv(location, value.length, FloatBuffer.wrap(value));
    }
}
