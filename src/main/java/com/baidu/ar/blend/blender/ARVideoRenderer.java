/*
 * Turns camera frames into an on-screen image by running them through a chain of GL filters, and
 * can also copy the result into a shared texture or read it back as pixels. The renderer callbacks
 * drive it. onSurfaceCreated builds the filters and one framebuffer object, onSurfaceChanged sizes
 * the view-sized and video-sized target textures, and onDrawFrame throttles and then calls
 * processFrame. Each frame, renderSourceFrame draws the surface texture or uploaded YUV data into
 * scene textures. Those textures are then swapped so the pipeline works on the previous frame, and
 * renderPipeline chooses an OSG, AR-overlay or effect path by pipe mode. applyParams and
 * setFrameData change mode, matrices and foreground data between frames, and foreground data
 * crosses threads under frameLock.
 */
package com.baidu.ar.blend.blender;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.util.Log;

import com.baidu.ar.arplay.core.ARPEngine;
import com.baidu.ar.arplay.util.OpenGlUtils;
import com.baidu.ar.bean.ARConfig;
import com.baidu.ar.blend.gpuimage.filter.BaseFilter;
import com.baidu.ar.blend.gpuimage.filter.BeautyFilter;
import com.baidu.ar.blend.gpuimage.filter.ExternalTextureFilter;
import com.baidu.ar.blend.gpuimage.filter.FlipFilter;
import com.baidu.ar.blend.gpuimage.filter.ForegroundFilter;
import com.baidu.ar.blend.gpuimage.filter.OverlayFilter;
import com.baidu.ar.blend.gpuimage.filter.ScreenOutputFilter;
import com.baidu.ar.blend.gpuimage.filter.SolidColorFilter;
import com.baidu.ar.blend.gpuimage.filter.YuvFrameFilter;
import com.baidu.ar.blend.gpuimage.filter.YuvInputFilter;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Every GL object is kept as an int id, with -1 meaning none. The release helpers delete an id
 * only when it is not -1 and then set it back to -1, so calling them twice is harmless.
 */
public class ARVideoRenderer implements ARRenderer {
    private static final String TAG = "c";
    /**
     * One-shot listener: uploadFrameData calls it after the next successful YUV upload and then
     * clears it, and onContextDestroy also clears it.
     */
    RenderCallbacks.FrameCallback frameCallback;
    private float[] osgMirrorMatrix;
    private float renderScale;
    private YuvInputFilter inputFilter;
    private ExternalTextureFilter rotateFilter;
    private FlipFilter flipFilter;
    private YuvFrameFilter yuvFilter;
    private BaseFilter outputFilter;
    private OverlayFilter arFilter;
    private ForegroundFilter fgFilter;
    /**
     * Holds the framebuffer object created in onSurfaceCreated, not a texture. Each
     * bindFramebufferTexture call attaches a target texture to it before a filter draws into that
     * texture.
     */
    private int oesTextureId;
    /**
     * View-sized render targets, recreated in onSurfaceChanged. Every pipeline path writes its
     * result into one of these two.
     */
    private int frameTexA;
    private int frameTexB;
    //是否是第一帧
    private boolean skipFirstFrame;
    /**
     * Video-sized targets in portrait shape (short side by long side). sceneTexC receives the raw
     * source, sceneTexB the effect result, and processFrame swaps A and B after each draw so A
     * keeps the newest frame.
     */
    private int sceneTexA;
    private int sceneTexB;
    private int sceneTexC;
    //YUV纹理数据
    private int yuvTexture;
    /**
     * Copy of the pipeline output for the EGL context callback and pixel readback. It is created
     * lazily at view size and released whenever there is no output or no consumer.
     */
    private int overlayTexture;
    //外部纹理
    private int[] externalTextures;
    /**
     * Built lazily by renderMirrored as a 180-degree turn about the Y axis, which mirrors the
     * image left to right.
     */
    private float[] mirrorMatrix;
    private FaceTracker faceTracker;
    FrameListener renderListener;
    private RenderCallbacks.EglContextCallback eglContextCallback;
    private TextureIdCallback textureIdCallback;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private long lastRenderMillis = System.currentTimeMillis();
    /**
     * Zero disables throttling; setFrameRate stores 1000 / fps here, for example 33 for 30 fps.
     */
    private int frameIntervalMs = 0;
    /**
     * Reset to false whenever a new EGL callback is set or the context is destroyed, so the
     * current context is reported again on the next frame.
     */
    private boolean eglContextSet = false;
    boolean released = false;
    private static boolean profileEnabled = true;
    long lastFrameTime;
    long totalFrameTime;
    /**
     * One-shot request: processFrame reads pixels once, passes them to it and clears it. It is
     * volatile because it may be set from outside the GL thread.
     */
    private volatile RenderCallbacks.PixelReadCallback readbackCallback;
    private SurfaceTexture surfaceTexture;
    /**
     * Single-element array so ensureExternalTexture and releaseExternalTexture can change the id
     * in place; -1 means no texture is attached to the surface texture.
     */
    private int[] surfaceTextureId = new int[]{-1};
    TextureParams.VideoRenderMode videoRenderMode = TextureParams.VideoRenderMode.NONE;
    private TextureParams.SourceType sourceType = TextureParams.SourceType.SURFACE_TEXTURE;
    private boolean mirrorHorizontal = true;
    private float mirrorRatio = 0f;
    private boolean fgInvert = false;
    private TextureParams.RenderPipeMode pipeMode;
    /* 原始帧大小 */
    private int videoWidth, videoHeight;
    /* 输入帧大小 */
    private int inputWidth, inputHeight;
    // 上次params的isCustomFlipMatrix
    private boolean lastParamFlag = false;
    /**
     * finalMatrix is the transform actually used to draw the source, while sourceMatrix holds the
     * latest requested one. sourceMatrix is copied into finalMatrix either at once or when the
     * warm-up frames end.
     */
    private final float[] finalMatrix = new float[16];
    private final float[] sourceMatrix = new float[16];
    private final float[] displayMatrix = new float[16];
    private boolean paramsApplied = false;
    /**
     * A value of 5 means no warm-up is running. applyParams sets it to 0 when the custom-flip flag
     * changes, and processFrame counts it back up to 5 while skipping the screen draw.
     */
    private int warmupFrames = 5;
    /**
     * True during warm-up. setSmoothLevel, setWhitenLevel and setFacePoints ignore their input
     * while it is set.
     */
    private volatile boolean skipDraw = false;
    /**
     * Set to true only when the output filter draws a result to the screen, and reset to false
     * during warm-up.
     */
    private volatile boolean outputReady = false;
    private boolean arEnabled = true;
    private ByteBuffer pendingFrame;
    /**
     * Guards pendingFrame, inputWidth, inputHeight and frontCamera, which setFrameData writes from
     * the caller's thread.
     */
    private Object frameLock;
    /**
     * Foreground frame transforms, one per camera. applyParams writes the one chosen by
     * mirrorEnabled, and renderForeground reads the one chosen by frontCamera.
     */
    private float rearMatrix[], frontMatrix[];
    private boolean mirrorEnabled, frontCamera;
    /**
     * Forces renderForeground to rebuild yuvTexture, because a camera switch swaps the texture's
     * width and height.
     */
    private boolean yuvTextureDirty;
    /**
     * Created by the first fillBackground call with that call's color. Later calls reuse it, so
     * the first color stays in effect.
     */
    private BaseFilter backgroundFilter;
    private BeautyFilter effectFilter;

    int frameCount = 0;


    ARVideoRenderer() {
        surfaceTextureId = new int[]{-1};
        renderScale = 1;
        rotateFilter = null;
        flipFilter = null;
        overlayTexture = -1;
        yuvTexture = -1;
        sceneTexC = sceneTexB = sceneTexA = -1;
        externalTextures = null;
        fgFilter = null;
        effectFilter = null;
        backgroundFilter = null;
        frameLock = new Object();
        pendingFrame = null;
        rearMatrix = new float[16];
        frontMatrix = new float[16];
        arFilter = null;
        mirrorRatio = 0f;
        skipFirstFrame = true;
        inputFilter = null;
        outputFilter = null;
        oesTextureId = -1;
        frameTexB = frameTexA = -1;
        yuvFilter = null;
        yuvTextureDirty = true;
        mirrorEnabled = true;
        frontCamera = true;
    }

    /**
     * Copies texture i into target i2 through flipFilter at size i3 x i4 and returns i2. Any
     * matrix that is not 16 floats, including null, is replaced by the identity.
     */
    private int renderToTexture(int i, int i2, int i3, int i4, float[] fArr) {
        OpenGlUtils.bindFramebufferTexture(i2, 3553, this.oesTextureId);
        this.flipFilter.onOutputSizeChanged(i3, i4);
        this.flipFilter.prepareForFramebuffer();
        if (fArr == null || fArr.length != 16) {
            this.flipFilter.setTransformMatrix(OpenGlUtils.IDENTITY_MATRIX);
        } else {
            this.flipFilter.setTransformMatrix(fArr);
        }
        this.flipFilter.drawToFramebuffer(i, this.oesTextureId);
        return i2;
    }

    /**
     * Returns the texture holding this frame's pipeline result, or -1. OSG mode runs renderOsg.
     * ARPLAY mode draws the foreground into frameTexB, fetches the overlay texture and blends it.
     * Any other mode runs the beauty effect at view size.
     */
    private int renderPipeline(int i, boolean z) {
        int applyEffect;
        switch (this.pipeMode) {
            case OSG:
                applyEffect = renderOsg(i);
                break;
            case ARPLAY:
                renderForeground(i);
                int fetchExternalTextures = fetchExternalTextures();
                applyEffect = applyArOverlay(this.videoRenderMode == TextureParams.VideoRenderMode.BG, i, this.arEnabled, fetchExternalTextures);
                break;
            default:
                applyEffect = applyEffect(true, i, z);
                break;
        }
        return applyEffect;
    }

    /**
     * When z2 is set the input is first copied into frameTexA. When z is set, effectFilter then
     * draws that into frameTexB, which is returned. renderPipeline always passes z as true, so the
     * result lands in frameTexB.
     */
    private int applyEffect(boolean z, int i, boolean z2) {
        int renderToTexture;
        if (z2) {
            renderToTexture = renderToTexture(i, this.frameTexA, this.viewWidth, this.viewHeight, null);
        } else {
            renderToTexture = i;
        }
        if (z) {
            OpenGlUtils.bindFramebufferTexture(this.frameTexB, 3553, this.oesTextureId);
            this.effectFilter.onOutputSizeChanged(this.viewWidth, this.viewHeight);
            this.effectFilter.drawToFramebuffer(renderToTexture, this.oesTextureId);
            i = this.frameTexB;
        } else {
            i = renderToTexture;
        }
        return i;
    }

    /**
     * Chooses by background mode z, scene i, AR flag z2 and overlay i2. Background with a valid
     * scene, AR on and an overlay: blend into frameTexB. Not background: return the overlay if AR
     * is on, otherwise -1. Background with no scene: -1. Background with a scene but no overlay or
     * AR off: plain copy into frameTexB.
     */
    private int applyArOverlay(boolean z, int i, boolean z2, int i2) {
        if (z && i != -1 && z2 && i2 != -1) {
            OpenGlUtils.bindFramebufferTexture(this.frameTexB, 3553, this.oesTextureId);
            this.arFilter.onOutputSizeChanged(this.viewWidth, this.viewHeight);
            this.arFilter.prepareForFramebuffer();
            this.arFilter.setOverlayTexture(i2);
            this.arFilter.drawToFramebuffer(i, this.oesTextureId);
            return this.frameTexB;
        } else if (!z) {
            if (z2) {
                if (i2 == -1) {
                    return -1;
                }
                return i2;
            }
            return -1;
        } else if (i == -1) {
            return -1;
        } else {
            renderToTexture(i, this.frameTexB, this.viewWidth, this.viewHeight, null);
            return this.frameTexB;
        }
    }

    /**
     * Paints target texture i with the filter's color, drawing with no source texture (-1). The
     * filter's size is set only when it is created.
     */
    private void fillBackground(int i, float f, float f2, float f3, float f4) {
        if (this.backgroundFilter == null) {
            this.backgroundFilter = new SolidColorFilter(f, f2, f3, f4);
            this.backgroundFilter.init();
            this.backgroundFilter.onOutputSizeChanged(this.viewWidth, this.viewHeight);
        }
        OpenGlUtils.bindFramebufferTexture(i, 3553, this.oesTextureId);
        this.backgroundFilter.drawToFramebuffer(-1, this.oesTextureId);
    }

    private void recreateOverlayTarget(int i, int i2) {
        releaseOverlayTarget();
        this.overlayTexture = OpenGlUtils.createTexture(3553, i, i2);
    }

    /**
     * Always resets the destination to identity first, so a null or wrongly sized source yields
     * the identity matrix rather than leaving stale values.
     */
    private void copyMatrix(float[] fArr, float[] fArr2) {
        Matrix.setIdentityM(fArr2, 0);
        if (fArr != null && fArr.length == fArr2.length) {
            System.arraycopy(fArr, 0, fArr2, 0, fArr.length);
        }
    }

    /**
     * Draws the static YUV frame into framebuffer i3 and returns whether it drew. Null data, a
     * zero width or height, or a missing input filter all return false without drawing.
     */
    private boolean uploadFrameData(byte[] bArr, int i, int i2, float[] fArr, int i3) {
        boolean z;
        if (bArr == null || i == 0 || i2 == 0 || this.inputFilter == null) {
            z = false;
        } else {
            this.inputFilter.setTransformMatrix(fArr);
            // The upload locks on RenderCallbacks.class, the same class whose static fields supply
            // the frame bytes and size.
            synchronized (RenderCallbacks.class) {
                System.currentTimeMillis();
                this.inputFilter.uploadFrame(i, i2, bArr);
            }
            this.inputFilter.drawToFramebuffer(-1, i3);
            // Clearing the callback after the call means it fires once per registration.
            if (this.frameCallback != null) {
                this.frameCallback.onFrameUploaded();
                this.frameCallback = null;
            }
            z = true;
        }
        return z;
    }

    /**
     * Creates an OES texture and attaches the surface texture to it, but only when no id is stored
     * and a surface texture exists. Returns true only when a new attachment was made.
     */
    private boolean ensureExternalTexture(int[] iArr, SurfaceTexture surfaceTexture) {
        boolean z = false;
        if (iArr[0] <= -1 && surfaceTexture != null) {
            Log.e(TAG, "bdar: oldTextureId = " + iArr[0]);
            int a2 = OpenGlUtils.createOesTexture();
            if (a2 <= -1) {
                Log.e(TAG, "bdar: create texture id <= -1, Invalid ID!!!!");
                return false;
            }
            try {
                if (surfaceTexture != null && Build.VERSION.SDK_INT >= 16) {
                    surfaceTexture.attachToGLContext(a2);
                }
                iArr[0] = a2;
                Log.d(TAG, "bdar: newTextureId = " + iArr[0]);
                z = true;
            } catch (Exception e) {
                Log.e(TAG, "bdar: runException oldTextureId = " + iArr[0]);
                e.printStackTrace();
                // The slot still holds -1 at this point, so this call only resets it; the new
                // texture is then deleted directly.
                releaseExternalTexture(iArr, surfaceTexture);
                if (a2 >= 0) {
                    GLES20.glDeleteTextures(1, new int[]{a2}, 0);
                }
            }
        }
        return z;
    }

    /**
     * Draws inputTex mirrored into frameTexA at portrait view size and returns frameTexA. For
     * example, a 1280 x 720 view gives a 720 x 1280 output.
     */
    private int renderMirrored(int inputTex) {
        if (mirrorMatrix == null) {
            mirrorMatrix = new float[16];
            Matrix.setIdentityM(mirrorMatrix, 0);
            Matrix.rotateM(mirrorMatrix, 0, 180f, 0f, 1f, 0f);
        }
        OpenGlUtils.bindFramebufferTexture(frameTexA, GLES20.GL_TEXTURE_2D, oesTextureId);
        int minVideoSize = Math.min(viewWidth, viewHeight);
        int maxVideoSize = Math.max(viewWidth, viewHeight);
        flipFilter.onOutputSizeChanged(minVideoSize, maxVideoSize);
        flipFilter.prepareForFramebuffer();
        flipFilter.setTransformMatrix(mirrorMatrix);
        flipFilter.drawToFramebuffer(inputTex, oesTextureId);
        // Restoring the identity leaves the shared flip filter unmirrored for its other users.
        flipFilter.setTransformMatrix(OpenGlUtils.IDENTITY_MATRIX);
        return frameTexA;
    }

    private void recreateFrameTargets(int i, int i2) {
        releaseFrameTargets();
        this.frameTexA = OpenGlUtils.createTexture(3553, i, i2);
        this.frameTexB = OpenGlUtils.createTexture(3553, i, i2);
    }

    /**
     * Latches the newest image into the surface texture's GL texture. A failure is printed and the
     * frame goes on with the previous image.
     */
    private void updateSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the surface texture only when a texture is attached, then deletes that texture. The
     * slot ends at -1 in every case, so the next ensureExternalTexture call reattaches.
     */
    private void releaseExternalTexture(int[] iArr, SurfaceTexture surfaceTexture) {
        if (surfaceTexture != null && iArr[0] >= 0) {
            try {
                if (Build.VERSION.SDK_INT >= 16 && surfaceTexture != null) {
                    surfaceTexture.detachFromGLContext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (iArr[0] >= 0) {
            GLES20.glDeleteTextures(1, iArr, 0);
        }
        iArr[0] = -1;
    }

    /**
     * Hands the source to the engine's OSG framebuffers and returns frameTexA. When OSG is not
     * ready, or when the engine reports a face frame, it falls back to a plain copy or a mirrored
     * copy of the engine's second output.
     */
    private int renderOsg(int i) {
        System.currentTimeMillis();
        int[] osgFbs = ARPEngine.getInstance().getOsgFbs();
        // A first OSG framebuffer id of 0 or less, or an AR type other than 10, means a plain copy
        // of the source into frameTexA.
        if (osgFbs[0] <= 0 || ARConfig.getARType() != 10) {
            renderToTexture(i, this.frameTexA, this.viewWidth, this.viewHeight, null);
            return this.frameTexA;
        }
        if (this.osgMirrorMatrix == null) {
            this.osgMirrorMatrix = new float[16];
            Matrix.setIdentityM(this.osgMirrorMatrix, 0);
            Matrix.rotateM(this.osgMirrorMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
        }
        // Draws the source mirrored into the engine's first framebuffer at portrait video size.
        this.flipFilter.onOutputSizeChanged(Math.min(this.videoWidth, this.videoHeight), Math.max(this.videoWidth, this.videoHeight));
        this.flipFilter.prepareForScreen();
        this.flipFilter.setTransformMatrix(this.osgMirrorMatrix);
        this.flipFilter.drawToFramebuffer(i, osgFbs[0]);
        long a2 = -1;
        try {
            a2 = this.faceTracker.getFaceFrame();
        } catch (NullPointerException e) {
            // 未设置人脸跟踪时忽略
        }
        // -1 covers both "no face frame" and a missing tracker. Only a real frame is handed to the
        // engine, and only then is the engine's second framebuffer mirrored into frameTexA.
        if (a2 != -1) {
            ARPEngine.getInstance().setFaceFrame(a2);
            notifyFrameRendered();
            return renderMirrored(ARPEngine.getInstance().getOsgFbs()[1]);
        }
        renderToTexture(i, this.frameTexA, this.viewWidth, this.viewHeight, null);
        return this.frameTexA;
    }

    /**
     * Sized short side by long side of the video, matching the portrait size used by every draw
     * into these textures.
     */
    private void recreateSceneTargets(int i, int i2) {
        releaseSceneTargets();
        this.sceneTexB = OpenGlUtils.createTexture(3553, i, i2);
        this.sceneTexA = OpenGlUtils.createTexture(3553, i, i2);
        this.sceneTexC = OpenGlUtils.createTexture(3553, i, i2);
    }

    /**
     * Builds the foreground image in frameTexB and passes it to the render listener. It draws only
     * in foreground mode when frontCamera equals mirrorEnabled, which is also when the frame
     * matrix stored by applyParams matches the camera of the pending data.
     */
    private void renderForeground(int i) {
        System.currentTimeMillis();
        if (this.videoRenderMode == TextureParams.VideoRenderMode.FG && this.frontCamera == this.mirrorEnabled) {
            if (this.pendingFrame == null) {
                renderToTexture(i, this.frameTexB, this.viewWidth, this.viewHeight, this.displayMatrix);
                if (this.renderListener != null) {
                    this.renderListener.onForegroundRendered(this.frameTexB);
                    return;
                }
                return;
            }
            int min = Math.min(this.viewWidth, this.viewHeight);
            int max = Math.max(this.viewWidth, this.viewHeight);
            // The YUV texture is inputWidth x inputHeight for the front camera and transposed for
            // the rear. For example, 640 x 480 input gives 640 x 480 or 480 x 640.
            int i2 = this.frontCamera ? this.inputWidth : this.inputHeight;
            int i3 = this.frontCamera ? this.inputHeight : this.inputWidth;
            // Rebuilt only after a camera switch or a mode change marks it dirty, so the size set
            // here matches later uploads.
            if (this.yuvTextureDirty) {
                if (this.yuvTexture != -1) {
                    OpenGlUtils.release(this.yuvTexture);
                }
                this.yuvTexture = OpenGlUtils.createTexture(3553, i2, i3);
                this.yuvTextureDirty = false;
            }
            OpenGlUtils.bindFramebufferTexture(this.frameTexA, 3553, this.oesTextureId);
            if (this.yuvFilter == null) {
                this.yuvFilter = new YuvFrameFilter();
                this.yuvFilter.init();
            }
            float[] fArr = this.frontCamera ? this.frontMatrix : this.rearMatrix;
            this.yuvFilter.onOutputSizeChanged(min, max);
            this.yuvFilter.setTransformMatrix(fArr);
            // The upload and draw hold frameLock so setFrameData cannot replace pendingFrame or the
            // input size partway through them.
            synchronized (this.frameLock) {
                ByteBuffer frame = this.pendingFrame;
                if (frame != null) {
                    // The size is read again under the lock because setFrameData may have changed
                    // it since the texture size was chosen.
                    i2 = this.frontCamera ? this.inputWidth : this.inputHeight;
                    i3 = this.frontCamera ? this.inputHeight : this.inputWidth;
                    this.yuvFilter.uploadFrame(frame, 0, 0, i2, i3, this.yuvTexture);
                }
                this.yuvFilter.drawToFramebuffer(this.yuvTexture, this.oesTextureId);
            }
            OpenGlUtils.bindFramebufferTexture(this.frameTexB, 3553, this.oesTextureId);
            // Both branches blend the scene with the YUV image in frameTexA using displayMatrix.
            // They differ in the mask (inverted or normal) and the prepare call.
            if (this.fgInvert) {
                this.fgFilter.setTransformMatrix(this.displayMatrix);
                this.fgFilter.setBlendTexture(this.frameTexA);
                this.fgFilter.prepareForFramebuffer();
                this.fgFilter.useInvertedMask();
                this.fgFilter.drawToFramebuffer(i, this.oesTextureId);
            } else {
                this.fgFilter.setTransformMatrix(this.displayMatrix);
                this.fgFilter.setBlendTexture(this.frameTexA);
                this.fgFilter.prepareForScreen();
                this.fgFilter.useNormalMask();
                this.fgFilter.drawToFramebuffer(i, this.oesTextureId);
            }
            if (this.renderListener != null) {
                this.renderListener.onForegroundRendered(this.frameTexB);
                return;
            }
            return;
        }
        fillBackground(this.frameTexB, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    private void releaseYuvTarget() {
        if (this.yuvTexture != -1) {
            OpenGlUtils.release(this.yuvTexture);
            this.yuvTexture = -1;
        }
    }

    private void releaseOverlayTarget() {
        if (this.overlayTexture != -1) {
            OpenGlUtils.release(this.overlayTexture);
            this.overlayTexture = -1;
        }
    }

    private void releaseFrameTargets() {
        if (this.frameTexA != -1) {
            OpenGlUtils.release(this.frameTexA);
            this.frameTexA = -1;
        }
        if (this.frameTexB != -1) {
            OpenGlUtils.release(this.frameTexB);
            this.frameTexB = -1;
        }
    }

    private void releaseSceneTargets() {
        if (this.sceneTexB != -1) {
            OpenGlUtils.release(this.sceneTexB);
            this.sceneTexB = -1;
        }
        if (this.sceneTexA != -1) {
            OpenGlUtils.release(this.sceneTexA);
            this.sceneTexA = -1;
        }
        if (this.sceneTexC != -1) {
            OpenGlUtils.release(this.sceneTexC);
            this.sceneTexC = -1;
        }
    }

    private void notifyFrameRendered() {
        if (this.renderListener != null) {
            this.renderListener.onFrameRendered();
        }
    }


    /**
     * Runs one frame and swallows any exception, so a failing step drops only that frame. The
     * order is warm-up check, source draw, scene swap, pipeline, optional overlay copy, screen
     * draw, optional readback, then context callback.
     */
    private void processFrame() {
        try {
            // A zero size means onSurfaceChanged has not run since creation or since
            // onContextDestroy, so no targets exist yet.
            if (viewWidth == 0 || viewHeight == 0) {
                Log.e(TAG, "Skipping Frame Processing!");
                return;
            }
            System.currentTimeMillis();
            boolean z = videoRenderMode == TextureParams.VideoRenderMode.BG || videoRenderMode == TextureParams.VideoRenderMode.FG;
            GLES20.glDisable(GLES20.GL_CULL_FACE);
            // During warm-up only the source is drawn and nothing reaches the screen. Example:
            // after a flag change the counter goes 0 to 5 over five frames; the fifth copies
            // sourceMatrix into finalMatrix, and the sixth draws normally.
            if (warmupFrames < 5) {
                warmupFrames++;
                skipDraw = true;
                if (warmupFrames == 5) {
                    skipDraw = false;
                    copyMatrix(sourceMatrix, finalMatrix);
                }
                updateSurfaceTexture(surfaceTexture);
                outputReady = false;
                renderSourceFrame();
                return;
            }
            // The source is drawn into sceneTexB. The swap then moves it to sceneTexA, and i takes
            // the texture drawn on the previous frame.
            renderSourceFrame();
            // 交换双缓冲纹理，处理上一帧
            int i = sceneTexA;
            sceneTexA = sceneTexB;
            sceneTexB = i;
            // On the very first frame the previous scene texture holds nothing drawn, so the frame
            // ends here.
            if (skipFirstFrame) {
                skipFirstFrame = false;
                return;
            }
            int renderPipeline = renderPipeline(i, z);
            // The overlay copy is kept only when there is a result and either the EGL callback or
            // a readback needs it. Otherwise its texture is freed.
            if (renderPipeline == -1 || (eglContextCallback == null && readbackCallback == null)) {
                releaseOverlayTarget();
            } else {
                if (overlayTexture == -1) {
                    recreateOverlayTarget(viewWidth, viewHeight);
                }
                OpenGlUtils.bindFramebufferTexture(overlayTexture, 3553, oesTextureId);
                outputFilter.onOutputSizeChanged(viewWidth, viewHeight);
                outputFilter.drawToFramebuffer(renderPipeline, oesTextureId);
            }
            // In ARPLAY mode, the texture in slot 2 of the listener's array is blended over the
            // result directly on screen. outputReady stays unchanged on this path.
            if (pipeMode == TextureParams.RenderPipeMode.ARPLAY && externalTextures != null && externalTextures[2] != -1 && arEnabled && renderPipeline != -1) {
                int i2 = externalTextures[2];
                arFilter.onOutputSizeChanged(viewWidth, viewHeight);
                arFilter.prepareForScreen();
                arFilter.setOverlayTexture(i2);
                arFilter.draw(renderPipeline);
            } else if (renderPipeline != -1) {
                outputReady = true;
                outputFilter.onOutputSizeChanged(viewWidth, viewHeight);
                outputFilter.setTransformMatrix(OpenGlUtils.IDENTITY_MATRIX);
                outputFilter.draw(renderPipeline);
            }
            if (readbackCallback != null) {
                int i3 = viewWidth;
                int i4 = viewHeight;
                // One int per pixel holds the four RGBA bytes. For example, 720 x 1280 gives
                // 921600 ints.
                int[] iArr = new int[(i4 * i3)];
                IntBuffer asIntBuffer = IntBuffer.wrap(iArr);
                asIntBuffer.position(0);
                asIntBuffer.rewind();
                GLES20.glReadPixels(0, 0, i3, i4, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, asIntBuffer);
                readbackCallback.onPixelsRead(iArr, i3, i4);
                readbackCallback = null;
            }
            // The current context is reported once per callback registration and per new context;
            // setEglContextCallback and onContextDestroy reset eglContextSet. The overlay texture is passed every
            // frame and is -1 when no pipeline output was produced.
            if (eglContextCallback != null) {
                if (!eglContextSet) {
                    eglContextCallback.onEglContextChanged(((EGL10) EGLContext.getEGL()).eglGetCurrentContext(), viewWidth, viewHeight);
                    eglContextSet = true;
                }
                eglContextCallback.onFrameTexture(overlayTexture);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns sceneTexB with the effected frame, sceneTexC when a YUV upload fails, or -1 when the
     * mode is neither background nor foreground.
     */
    private int renderSourceFrame() {
        System.currentTimeMillis();
        if (videoRenderMode != TextureParams.VideoRenderMode.BG && videoRenderMode != TextureParams.VideoRenderMode.FG) {
            return -1;
        }
        int i = sceneTexC;
        OpenGlUtils.bindFramebufferTexture(i, GLES20.GL_TEXTURE_2D, oesTextureId);
        // Surface-texture and IM sources draw the OES texture, so the texture is attached first if
        // needed. The id is reported to the callback every frame, not only when it changes.
        if (sourceType == TextureParams.SourceType.SURFACE_TEXTURE || sourceType == TextureParams.SourceType.IM) {
            ensureExternalTexture(surfaceTextureId, surfaceTexture);
            if (textureIdCallback != null) {
                textureIdCallback.onTextureIdChanged(surfaceTextureId[0]);
            }
            rotateFilter.setTransformMatrix(finalMatrix);
            rotateFilter.onOutputSizeChanged(Math.min(videoWidth, videoHeight), Math.max(videoWidth, videoHeight));
            rotateFilter.drawToFramebuffer(surfaceTextureId[0], oesTextureId);
        } else if (sourceType == TextureParams.SourceType.YUV_DATA && !uploadFrameData(RenderCallbacks.frameData, RenderCallbacks.frameWidth, RenderCallbacks.frameHeight, finalMatrix, oesTextureId)) {
            updateSurfaceTexture(surfaceTexture);
            return i;
        }
        // updateTexImage runs after the draw, so each draw samples the image latched on the
        // previous call.
        updateSurfaceTexture(surfaceTexture);
        // The effect filter runs here at portrait video size. applyEffect resizes it to view size,
        // so its size alternates when both paths run in one frame.
        effectFilter.onOutputSizeChanged(Math.min(videoWidth, videoHeight), Math.max(videoWidth, videoHeight));
        OpenGlUtils.bindFramebufferTexture(sceneTexB, 3553, oesTextureId);
        effectFilter.drawToFramebuffer(i, oesTextureId);
        return sceneTexB;
    }

    /**
     * Notifies the listener that a frame was rendered, then refreshes externalTextures from it.
     * Returns slot 0 only when the array exists, slot 0 is not -1 and AR is enabled; otherwise
     * returns -1.
     */
    private int fetchExternalTextures() {
        System.currentTimeMillis();
        notifyFrameRendered();
        if (renderListener != null) {
            externalTextures = renderListener.getExternalTextures();
        } else {
            externalTextures = null;
        }
        boolean z = externalTextures != null && externalTextures[0] != -1 && arEnabled;
        return (!(externalTextures != null) || !z) ? -1 : externalTextures[0];
    }

    public void onAttach() {
    }

    /**
     * Ignored during warm-up, and before the filter exists.
     */
    public void setSmoothLevel(float level) {
        if (skipDraw) {
            return;
        }
        if (effectFilter != null) {
            effectFilter.setSmoothLevel(level);
        }
    }

    /**
     * Accepts 1 to 60 fps; any other value leaves the previous interval. Integer division means 30
     * fps gives 33 ms, not 33.3.
     */
    public void setFrameRate(int i) {
        if (i > 0 && i <= 60) {
            frameIntervalMs = 1000 / i;
        }
    }

    public void setOverlayBitmap(Bitmap bitmap) {
        if (effectFilter != null) {
            effectFilter.setOverlayBitmap(bitmap);
        }
    }

    /**
     * The same instance is ignored. For a new one, the old one is detached and its texture
     * deleted, and the mode drops to NONE, so nothing is sampled until applyParams sets a mode
     * again.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (this.surfaceTexture == surfaceTexture) {
            return;
        }
        releaseExternalTexture(surfaceTextureId, this.surfaceTexture);
        videoRenderMode = TextureParams.VideoRenderMode.NONE;
        this.surfaceTexture = surfaceTexture;
    }

    /**
     * Copies a parameter set into renderer state. It resizes or recreates GL targets, so it must
     * run on the thread that owns the GL context.
     */
    public void applyParams(TextureParams params) {
        boolean z;
        videoRenderMode = params.getVideoRenderMode();
        sourceType = params.getSourceType();
        mirrorHorizontal = params.isMirrorHorizontal();
        mirrorRatio = params.getMirrorRatio();
        // z records a change in video size; only a change recreates the scene targets.
        if (videoWidth != params.getVideoWidth()) {
            videoWidth = params.getVideoWidth();
            z = true;
        } else {
            z = false;
        }
        if (videoHeight != params.getVideoHeight()) {
            videoHeight = params.getVideoHeight();
            z = true;
        }
        fgInvert = params.isForegroundInverted();
        pipeMode = params.getRenderPipeMode();
        copyMatrix(params.getSourceMatrix(), sourceMatrix);
        boolean l = params.isCustomFlipMatrix();
        // A change of the custom-flip flag after the first call starts warm-up and keeps the old
        // finalMatrix until warm-up ends. Otherwise the new matrix takes effect at once.
        if (l != lastParamFlag && paramsApplied) {
            warmupFrames = 0;
            skipDraw = true;
        } else {
            copyMatrix(sourceMatrix, finalMatrix);
        }
        paramsApplied = true;
        lastParamFlag = l;
        copyMatrix(params.getDisplayMatrix(), displayMatrix);
        float h = params.getRenderScale();
        // A scale of exactly 0 is treated as 1.
        if (Float.compare(h, 0.0f) == 0) {
            h = 1.0f;
        }
        if (videoRenderMode != TextureParams.VideoRenderMode.NONE && videoWidth > 0 && videoHeight > 0) {
            if (z) {
                int minVideoSize = Math.min(videoWidth, videoHeight);
                int maxVideoSize = Math.max(videoWidth, videoHeight);
                recreateSceneTargets(minVideoSize, maxVideoSize);
                if (inputFilter != null) {
                    inputFilter.onOutputSizeChanged(minVideoSize, maxVideoSize);
                }
                if (rotateFilter != null) {
                    rotateFilter.onOutputSizeChanged(minVideoSize, maxVideoSize);
                }
            }
            if (flipFilter != null) {
                // Landscape video inverts the horizontal flag. For example, 1280 x 720 with
                // mirrorHorizontal true calls setMirror(false, ratio).
                flipFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
            if (arFilter != null) {
                arFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
        }
        if (videoRenderMode == TextureParams.VideoRenderMode.FG) {
            if (viewWidth != 0 && viewHeight != 0 && fgFilter != null) {
                fgFilter.onOutputSizeChanged(viewWidth, viewHeight);
                if (Float.compare(mirrorRatio, 0.0f) != 0 && videoWidth != 0 && videoHeight != 0) {
                    fgFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
                }
            }
            mirrorEnabled = params.isMirrorEnabled();
            // The matrix goes to the front or rear slot chosen by mirrorEnabled, which
            // renderForeground later matches against frontCamera.
            copyMatrix(params.getFrameMatrix(), mirrorEnabled ? frontMatrix : rearMatrix);
        } else {
            // Outside foreground mode the YUV texture is freed and marked for rebuild on the next
            // foreground frame.
            releaseYuvTarget();
            yuvTextureDirty = true;
        }
        renderScale = h;
        GLES20.glFlush();
    }

    public void setRenderListener(FrameListener listener) {
        renderListener = listener;
    }

    /**
     * Clearing eglContextSet makes the next frame report the current context to the new callback.
     */
    public void setEglContextCallback(RenderCallbacks.EglContextCallback eglContextCallback) {
        this.eglContextCallback = eglContextCallback;
        this.eglContextSet = false;
    }

    public void setPixelReadCallback(RenderCallbacks.PixelReadCallback pixelReadCallback) {
        this.readbackCallback = pixelReadCallback;
    }

    public void setTextureIdCallback(TextureIdCallback textureIdCallback) {
        this.textureIdCallback = textureIdCallback;
    }

    public void setFaceTracker(FaceTracker faceTracker) {
        this.faceTracker = faceTracker;
    }

    public void setFilterList(List<BaseFilter> list) {
    }

    public void setFilterEnabled(boolean b) {
        if (effectFilter != null) {
            effectFilter.setEnabled(b);
        }
    }

    public void setDisplayFlags(boolean b, boolean b1, boolean b2) {
    }

    /**
     * Stores the foreground frame for the GL thread; null clears it, which makes renderForeground
     * fall back to a plain copy. Flag b selects front camera.
     */
    public void setFrameData(byte[] bytes, int i, int i2, boolean b) {
        synchronized (frameLock) {
            if (bytes == null) {
                pendingFrame = null;
            } else {
                // A camera switch transposes the texture size, so the YUV texture must be rebuilt.
                if (frontCamera != b) {
                    yuvTextureDirty = true;
                }
                frontCamera = b;
                inputWidth = i;
                inputHeight = i2;
                // ByteBuffer.wrap shares the caller's array, so writes to bytes after this call
                // show up in the next upload.
                pendingFrame = ByteBuffer.wrap(bytes);
                pendingFrame.position(0);
            }
        }
    }

    public void setFacePoints(PointF[] pointFs) {
        if (skipDraw) {
            return;
        }
        if (effectFilter != null) {
            effectFilter.setFacePoints(pointFs);
        }
    }

    /**
     * Tears down every GL object, tells consumers the context is gone, and sets released so
     * onDrawFrame does nothing until onSurfaceCreated runs again.
     */
    @Override
    public void onContextDestroy() {
        Log.d(TAG, "bdar onContextDestroy");
        // A null context with size 0 x 0 tells the EGL consumer to stop using the shared texture.
        if (this.eglContextCallback != null) {
            this.eglContextCallback.onEglContextChanged(null, 0, 0);
        }
        this.eglContextSet = false;
        releaseExternalTexture(this.surfaceTextureId, this.surfaceTexture);
        this.frameCallback = null;
        // Zeroing the size also makes a later onSurfaceChanged rebuild targets even if it reports
        // the same size as before.
        this.viewWidth = 0;
        this.viewHeight = 0;
        if (this.inputFilter != null) {
            this.inputFilter.destroy();
            this.inputFilter = null;
        }
        if (this.rotateFilter != null) {
            this.rotateFilter.destroy();
            this.rotateFilter = null;
        }
        if (this.flipFilter != null) {
            this.flipFilter.destroy();
            this.flipFilter = null;
        }
        if (this.yuvFilter != null) {
            this.yuvFilter.destroy();
            this.yuvFilter = null;
        }
        if (this.outputFilter != null) {
            this.outputFilter.destroy();
            this.outputFilter = null;
        }
        if (this.arFilter != null) {
            this.arFilter.destroy();
            this.arFilter = null;
        }
        if (this.fgFilter != null) {
            this.fgFilter.destroy();
            this.fgFilter = null;
        }
        if (this.effectFilter != null) {
            this.effectFilter.destroy();
            this.effectFilter = null;
        }
        if (this.backgroundFilter != null) {
            this.backgroundFilter.destroy();
            this.backgroundFilter = null;
        }
        releaseFrameTargets();
        releaseOverlayTarget();
        releaseSceneTargets();
        releaseYuvTarget();
        this.yuvTextureDirty = true;
        OpenGlUtils.release(this.oesTextureId);
        this.oesTextureId = -1;
        // A pending readback receives null and 0 x 0, so the requester is not left waiting.
        if (this.readbackCallback != null) {
            this.readbackCallback.onPixelsRead(null, 0, 0);
            this.readbackCallback = null;
        }
        // Textures obtained from the render listener are deleted here too, and the array reference
        // is then dropped.
        int i = 0;
        while (true) {
            if (this.externalTextures == null || i >= this.externalTextures.length) {
                break;
            }
            if (this.externalTextures[i] != -1) {
                OpenGlUtils.release(this.externalTextures[i]);
                this.externalTextures[i] = -1;
            }
            i++;
        }
        if (this.externalTextures != null) {
            this.externalTextures = null;
        }
        released = true;
    }

    public void setWhitenLevel(float f) {
        if (skipDraw) {
            return;
        }
        if (effectFilter != null) {
            effectFilter.setWhitenLevel(f);
        }
    }

    public void setEffectList(List<BaseFilter> list) {
    }

    public void setRuddyLevel(float level) {
        if (effectFilter != null) {
            effectFilter.setRuddyLevel(level);
        }
    }

    public void setOverlayList(List<BaseFilter> list) {
    }

    /**
     * Reports whether the output filter has drawn a result to the screen since the last warm-up.
     */
    public boolean isOutputReady() {
        return outputReady;
    }

    public void setSharpenLevel(float level) {
        if (effectFilter != null) {
            effectFilter.setSharpenLevel(level);
        }
    }

    /**
     * True between a successful onSurfaceCreated and onContextDestroy.
     */
    public boolean isEffectReady() {
        return effectFilter != null;
    }

    public void setSlimLevel(float level) {
        if (effectFilter != null) {
            effectFilter.setSlimLevel(level);
        }
    }

    /**
     * Optionally logs frame timing, returns early after release, sleeps to keep the configured
     * frame interval, then processes the frame.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        // Logs each interval. After 50 intervals have been summed, the next call logs their
        // average and resets, without adding its own interval.
        if (profileEnabled) {
            if (lastFrameTime != 0) {
                Log.e("profile_log", "帧间耗时= " + (System.currentTimeMillis() - lastFrameTime));
                if (this.frameCount == 50) {
                    Log.e("profile_log", "帧间耗时(均值)= " + (totalFrameTime / 50));
                    this.frameCount = 0;
                    totalFrameTime = 0;
                } else {
                    this.frameCount++;
                    totalFrameTime += System.currentTimeMillis() - lastFrameTime;
                }
            }
            lastFrameTime = System.currentTimeMillis();
        }
        if (released) {
            return;
        }
        // Sleeps only for the time left. For example, a 33 ms interval with 20 ms elapsed sleeps
        // 13 ms; the timestamp is taken after the sleep.
        if (this.frameIntervalMs > 0) {
            long elapsed = System.currentTimeMillis() - this.lastRenderMillis;
            if (elapsed < this.frameIntervalMs) {
                try {
                    Thread.sleep(this.frameIntervalMs - elapsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.lastRenderMillis = System.currentTimeMillis();
        }
        System.currentTimeMillis();
        processFrame();
    }


    /**
     * Sets the viewport every time, and rebuilds size-dependent state only when the size really
     * changes. It relies on onSurfaceCreated having created effectFilter and outputFilter.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int i, int i2) {
        Log.d(TAG, String.format("bdar:onSurfaceChanged thread name %s id %s width %d height %d", new Object[]{Thread.currentThread().getName(), Thread.currentThread().getId(), Integer.valueOf(i), Integer.valueOf(i2)}));
        GLES20.glViewport(0, 0, i, i2);
        if (viewWidth == i && viewHeight == i2) {
            return;
        }
        viewWidth = i;
        viewHeight = i2;
        Log.e(TAG, "bdar: glview Width = " + viewWidth + ", height = " + viewHeight);
        // The external texture is dropped so the next source draw creates and attaches a fresh
        // one.
        releaseExternalTexture(surfaceTextureId, surfaceTexture);
        effectFilter.onOutputSizeChanged(i, i2);
        outputFilter.onOutputSizeChanged(i, i2);
        if (arFilter != null) {
            arFilter.onOutputSizeChanged(i, i2);
        }
        recreateFrameTargets(i, i2);
        // Scene targets follow the video size, not the view size, and are rebuilt only when a mode
        // and a video size are known.
        if (videoRenderMode != TextureParams.VideoRenderMode.NONE && videoWidth != 0 && videoHeight != 0) {
            int minVideoSize = Math.min(videoWidth, videoHeight);
            int maxVideoSize = Math.max(videoWidth, videoHeight);
            recreateSceneTargets(minVideoSize, maxVideoSize);
            if (inputFilter != null) {
                inputFilter.onOutputSizeChanged(minVideoSize, maxVideoSize);
            }
            if (rotateFilter != null) {
                rotateFilter.onOutputSizeChanged(minVideoSize, maxVideoSize);
            }
            if (flipFilter != null && Float.compare(mirrorRatio, 0.0f) != 0) {
                flipFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
            if (arFilter != null && Float.compare(mirrorRatio, 0.0f) != 0) {
                arFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
        }
        // Foreground mode also resizes the foreground filter to the view and reapplies its mirror
        // when the ratio is non-zero.
        if (videoRenderMode == TextureParams.VideoRenderMode.FG) {
            fgFilter.onOutputSizeChanged(i, i2);
            if (Float.compare(mirrorRatio, 0.0f) != 0 && videoWidth != 0 && videoHeight != 0) {
                fgFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
        }
        GLES20.glFlush();
    }

    /**
     * Creates the filters and the shared framebuffer and clears released. Mirror settings known
     * from earlier parameters are applied before each filter's init.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        try {
            Log.e(TAG, "bdar:onSurfaceCreated");
            released = false;
            inputFilter = new YuvInputFilter();
            inputFilter.init();
            rotateFilter = new ExternalTextureFilter();
            rotateFilter.init();
            flipFilter = new FlipFilter();
            if (Float.compare(mirrorRatio, 0.0f) != 0 && videoWidth != 0 && videoHeight != 0) {
                flipFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
            flipFilter.init();
            outputFilter = new ScreenOutputFilter();
            outputFilter.init();
            arFilter = new OverlayFilter();
            if (Float.compare(mirrorRatio, 0.0f) != 0 && videoWidth != 0 && videoHeight != 0) {
                arFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
            arFilter.init();
            fgFilter = new ForegroundFilter();
            if (Float.compare(mirrorRatio, 0.0f) != 0 && videoWidth != 0 && videoHeight != 0) {
                fgFilter.setMirror(videoWidth > videoHeight ? !mirrorHorizontal : mirrorHorizontal, mirrorRatio);
            }
            fgFilter.init();
            effectFilter = new BeautyFilter();
            effectFilter.init();
            // Every later draw binds its target texture to this one framebuffer.
            oesTextureId = OpenGlUtils.createFramebuffer();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
