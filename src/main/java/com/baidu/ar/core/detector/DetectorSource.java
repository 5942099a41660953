/*
 * Describes a detector's input: a texture in a shared EGL context, a SurfaceTexture, or neither,
 * plus a camera flag and a frame size. Each constructor fills only its own subset of fields, and
 * the fields it skips keep their defaults of null, -1 or false. The setters can change any field
 * later, and release returns every field to those defaults.
 */
package com.baidu.ar.core.detector;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.baidu.ar.gldraw2d.d.b_2;

public class DetectorSource {

    private EGLContext mSharedEGLContext;

    /**
     * The value -1 means no texture id. The SurfaceTexture and flag-only constructors leave it at
     * -1, and release restores it.
     */
    private int mTextureId = -1;

    private SurfaceTexture mSurfaceTexture;

    private boolean mCameraSource;

    private b_2 mFrameSize;

    /**
     * The SurfaceTexture stays null for a texture-based source.
     */
    public DetectorSource(EGLContext sharedEGLContext, int textureId, boolean cameraSource,
            b_2 size) {

        mSharedEGLContext = sharedEGLContext;
        mTextureId = textureId;
        mCameraSource = cameraSource;
        mFrameSize = size;
    }

    /**
     * The shared EGL context stays null here, and the texture id stays at -1.
     */
    public DetectorSource(SurfaceTexture surfaceTexture, boolean cameraSource, b_2 frameSize) {

        mSurfaceTexture = surfaceTexture;
        mCameraSource = cameraSource;
        mFrameSize = frameSize;
    }

    /**
     * Neither kind of input is set here, so getSharedEGLContext and getSurfaceTexture return null
     * and getTextureId returns -1.
     */
    public DetectorSource(boolean cameraSource, b_2 frameSize) {

        mCameraSource = cameraSource;
        mFrameSize = frameSize;
    }

    public b_2 getFrameSize() {

        return mFrameSize;
    }

    public EGLContext getSharedEGLContext() {

        return mSharedEGLContext;
    }

    public SurfaceTexture getSurfaceTexture() {

        return mSurfaceTexture;
    }

    public int getTextureId() {

        return mTextureId;
    }

    public boolean isCameraSource() {

        return mCameraSource;
    }

    /**
     * Only drops the references and resets the values. It does not call release on the
     * SurfaceTexture itself.
     */
    public void release() {

        mSharedEGLContext = null;
        mTextureId = -1;
        mSurfaceTexture = null;
        mCameraSource = false;
        mFrameSize = null;
    }

    public void setCameraSource(boolean cameraSource) {

        mCameraSource = cameraSource;
    }

    public void setFrameSize(b_2 frameSize) {

        mFrameSize = frameSize;
    }

    public void setSharedEGLContext(EGLContext sharedEGLContext) {

        mSharedEGLContext = sharedEGLContext;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {

        mSurfaceTexture = surfaceTexture;
    }

    public void setTextureId(int textureId) {

        mTextureId = textureId;
    }

}
