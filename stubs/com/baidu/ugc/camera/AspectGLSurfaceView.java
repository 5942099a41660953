// Stand-in for the capture SDK's camera preview view (a GL surface drawing the camera frames
// through its renderers, which can't be had): a plain GLSurfaceView that keeps the aspect ratio.
package com.baidu.ugc.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class AspectGLSurfaceView extends GLSurfaceView {
    private float aspectRatio;
    private int scaleType;

    public AspectGLSurfaceView(Context context) {
        super(context);
    }

    public AspectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ratio is height over width.
     */
    public void setAspectRatio(float ratio, int scaleType) {
        this.aspectRatio = ratio;
        this.scaleType = scaleType;
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
