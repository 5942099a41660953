/*
 * Queued by GlFilter.setInteger and run at the next draw with the program bound; glUniform1i also
 * points sampler uniforms at a texture unit.
 */
package com.baidu.ugc.gl.filter;

import android.opengl.GLES20;

/**
 * 提交Int数据到Uniform
 */
class UniformIntSetter implements Runnable {
    final GlFilter filter;
    final int location;
    final int value;

    UniformIntSetter(GlFilter filter, int location, int value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1i(location, value);
    }
}
