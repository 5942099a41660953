/*
 * Queued by GlFilter.setPoint; the PointF is read when the task runs, not when it is queued, so
 * changes made before the next draw are the ones uploaded as a vec2.
 */
package com.baidu.ugc.gl.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * 提交Point(f,f)到Uniform
 */
class UniformPointSetter implements Runnable {
    final GlFilter filter;
    final PointF point;
    final int location;

    UniformPointSetter(GlFilter filter, PointF point, int location) {
        this.filter = filter;
        this.point = point;
        this.location = location;
    }

    @Override
    public void run() {
        // Copies x and y into a fresh two-float array because glUniform2fv takes floats, not a
        // PointF.
        float[] coordinate = new float[2];
        coordinate[0] = point.x;
        coordinate[1] = point.y;
        GLES20.glUniform2fv(location, 1, coordinate, 0);
    }
}
