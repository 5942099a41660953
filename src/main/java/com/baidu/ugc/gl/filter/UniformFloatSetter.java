/*
 * Queued by GlFilter.setFloat and run during the next draw with the filter's program bound,
 * uploading one float uniform.
 */
package com.baidu.ugc.gl.filter;

import android.opengl.GLES20;

/**
 * 提交Float数据到Uniform
 */
class UniformFloatSetter implements Runnable {
    final GlFilter filter;
    final int location;
    final float value;

    UniformFloatSetter(GlFilter filter, int location, float value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1f(location, value);
    }
}
