/*
 * GLSurfaceView renderer that wraps another renderer and draws the current texture through
 * optional beauty filters and effect surfaces. onSurfaceCreated builds an external-texture frame
 * and a 2D frame and hands both to the filters and surfaces, and onSurfaceChanged resizes them.
 * onDrawFrame clears the screen, lets the wrapped renderer draw, and chains the filters. It then
 * gives the result to each surface, or draws it itself. setFrameData supplies the texture, matrix
 * and mode, and setTransform supplies the scale and translate.
 */
package com.baidu.ugc.reverse;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.capture.render.EffectPlayer;
import com.baidu.ugc.capture.render.task.ArTaskCallback;
import com.baidu.ugc.beauty.render.BeautyFilter;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.ListUtils;

public class MainRenderer implements GLSurfaceView.Renderer, EffectPlayer {
    private GLSurfaceView.Renderer wrappedRenderer;
    private List<BeautyFilter> beautyFilters;
    private GLFrame frame2d;
    private GLFrame extFrame;
    private Viewport viewport;
    /**
     * 0 draws with extFrame and any other value with frame2d; filters may replace it with their
     * output mode.
     */
    private int textureMode = 0;
    private boolean paused;
    private int surfaceWidth, surfaceHeight;
    private ArTaskCallback arTaskCallback;
    private int textureId;
    private float[] transformMatrix;
    private RenderCallback renderCallback;
    /**
     * Filter time per frame in ms, averaged and emptied by averageFrameTime.
     */
    private List<Long> frameTimes = new CopyOnWriteArrayList<>();
    private float scaleX = 1;
    private float scaleY = 1;
    private float translateX = 0;
    private float translateY = 0;
    private List<EffectSurface> surfaces;
    // 设置线程优先级
    private boolean priorityApplied;

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        release();
    }

    @Override
    public void onDestroy() {
        release();

    }

    /**
     * Releases both frames on pause or destroy; onSurfaceCreated builds new ones when the surface
     * is created again.
     */
    private void release() {
        if (extFrame != null) {
            extFrame.release(false);
            extFrame = null;
        }
        if (frame2d != null) {
            frame2d.release(false);
            frame2d = null;
        }
    }

    /**
     * @param renderer 包裹的渲染器
     */
    public void setWrappedRenderer(GLSurfaceView.Renderer renderer) {
        this.wrappedRenderer = renderer;
    }

    /**
     * @param filters 设置美颜滤镜
     */
    public void setBeautyFilters(List<BeautyFilter> filters) {
        this.beautyFilters = filters;
    }

    /**
     * @param surfaces 设置素材播放渲染器
     */
    public void setSurfaces(List<EffectSurface> surfaces) {
        this.surfaces = surfaces;
    }


    /**
     * Returns the 2D-texture frame; it is null before onSurfaceCreated and after pause or destroy.
     */
    public GLFrame getInputTexture() {
        return frame2d;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Paused frames skip drawing entirely, including the clear.
        if (paused) {
            return;
        }
        try {
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The viewport is made lazily at surface size if onSurfaceChanged has not made one,
            // and is shared with every surface.
            if (viewport == null) {
                viewport = new Viewport(0, 0, surfaceWidth, surfaceHeight);
                if (surfaces != null) {
                    for (EffectSurface effectSurface : surfaces) {
                        effectSurface.setViewport(viewport);
                    }
                }
            }
            viewport.update();
            GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
            if (wrappedRenderer != null) {
                wrappedRenderer.onDrawFrame(gl);
            }
            // Drawing needs setFrameData first. The exception is caught below, so the filters,
            // surfaces and both callbacks are skipped for this frame.
            if (transformMatrix == null) {
                throw new RuntimeException("update texture fail");
            }
            // Local copies, so filters can swap the texture and mode for this frame without
            // touching the stored frame data.
            int textureId = this.textureId;
            int mode = textureMode;
            float[] transformMatrix = this.transformMatrix;
            // 没美颜就别浪费时间了
            if (ListUtils.isListEmpty(beautyFilters) && ListUtils.isListEmpty(surfaces)) {
                if (mode == 0) {
                    extFrame.setTransform(scaleX, scaleY, translateX, translateY);
                    extFrame.drawFrame(textureId, transformMatrix);
                } else {
                    frame2d.setTransform(scaleX, scaleY, translateX, translateY);
                    frame2d.drawFrame(textureId, transformMatrix);
                }
            } else {
                if (beautyFilters != null) {
                    long start = System.currentTimeMillis();
                    for (BeautyFilter filter : beautyFilters) {
                        filter.setRotation(mode);
                        // Filters form a chain in which each receives the previous output. A
                        // result counts only when it is positive and differs from its input, so a
                        // filter returning 0 or the same id leaves texture and mode unchanged.
                        int ret = filter.process(textureId, transformMatrix);
                        if (ret > 0 && ret != textureId) {
                            // 更新之后的输出纹理状态
                            mode = filter.getOutputCount();
                            textureId = ret;
                        }
                    }
                    recordFrameTime(System.currentTimeMillis() - start);
                }
                // Restores the viewport after the filters' own rendering, before the surfaces
                // draw.
                GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
                if (surfaces != null) {
                    for (EffectSurface effectSurface : surfaces) {
                        // Each surface gets the post-filter mode and this renderer's transform.
                        // The transform is reset to 1, 1, 0, 0 after the surface draws, so it does
                        // not carry into other drawing.
                        effectSurface.onPlaybackStateChanged(mode);
                        effectSurface.onTransformChanged(scaleX, scaleY, translateX, translateY);
                        effectSurface.drawFrame(textureId, transformMatrix);
                        effectSurface.onTransformChanged(1, 1, 0, 0);
                    }
                } else {
                    if (mode == 0) {
                        extFrame.setTransform(scaleX, scaleY, translateX, translateY);
                        extFrame.drawFrame(textureId, transformMatrix);
                        // Reset so the shared frame does not keep the scale and translate for
                        // later draws.
                        extFrame.setTransform(1, 1, 0, 0);
                    } else {
                        frame2d.setTransform(scaleX, scaleY, translateX, translateY);
                        frame2d.drawFrame(textureId, transformMatrix);
                        frame2d.setTransform(1, 1, 0, 0);
                    }
                }
            }
            // Runs after the frame is drawn; the render callback is then told the frame is done.
            if (arTaskCallback != null) {
                arTaskCallback.run();
            }
            if (renderCallback != null) {
                renderCallback.onFrameRendered();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Filters hear of every call, even when the size is unchanged.
        if (beautyFilters != null) {
            for (BeautyFilter filter : beautyFilters) {
                filter.onSurfaceChanged(gl, width, height);
            }
        }
        // 尺寸不变不影响渲染
        if (surfaceWidth != 0 && surfaceHeight != 0 && surfaceWidth == width && surfaceHeight == height) {
            return;
        }
        surfaceWidth = width;
        surfaceHeight = height;
        // A fresh viewport replaces any adjusted one and is handed to every surface.
        viewport = new Viewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        if (surfaces != null) {
            // 各个渲染器自行处理尺寸
            for (EffectSurface effectSurface : surfaces) {
                effectSurface.onSurfaceChanged(gl, width, height);
                effectSurface.setViewport(viewport);
            }
        }
        if (wrappedRenderer != null) {
            wrappedRenderer.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Raises the calling GL thread to urgent-display priority once per renderer.
        if (!priorityApplied) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
            priorityApplied = true;
        }
        // Frames are rebuilt on every surface creation and passed to the filters and surfaces
        // before the wrapped renderer does its own setup.
        extFrame = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        frame2d = new GLFrame(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        if (beautyFilters != null) {
            for (BeautyFilter filter : beautyFilters) {
                filter.onInputTextures(extFrame, frame2d);
            }
        }
        if (surfaces != null) {
            for (EffectSurface effectSurface : surfaces) {
                effectSurface.initDrawers(extFrame, frame2d);
            }
        }
        if (wrappedRenderer != null) {
            wrappedRenderer.onSurfaceCreated(gl, config);
        }
    }

    public GLFrame getOutputTexture() {
        return extFrame;
    }

    /**
     * Current viewport; null until the first draw or size change.
     */
    public Viewport getMediaInfo() {
        return viewport;
    }

    public double averageFrameTime() {
        // Average in ms since the last call, after which the list is cleared: 10, 12 and 14 give
        // 12.0, and an empty list gives 0.
        if (ListUtils.isListEmpty(frameTimes)) {
            return 0;
        }
        long totalTime = 0;
        int count = frameTimes.size();
        for (Long frameTime : frameTimes) {
            totalTime += frameTime;
        }
        frameTimes.clear();
        return (double) totalTime / count;
    }

    public int getHeight() {
        return surfaceHeight;
    }

    public int getWidth() {
        return surfaceWidth;
    }

    /**
     * Reports only whether an AR task callback is set.
     */
    public boolean hasEffect() {
        return arTaskCallback != null;
    }

    private void recordFrameTime(long frameTime) {
        frameTimes.add(frameTime);
    }

    /**
     * @param rotation 0:使用外部纹理绘制，其他值:使用2D纹理绘制
     */
    public void setFrameData(int textureId, float[] transformMatrix, int rotation) {
        // Read on the next onDrawFrame; rotation becomes the texture mode.
        this.textureId = textureId;
        this.transformMatrix = transformMatrix;
        textureMode = rotation;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setArTaskCallback(ArTaskCallback callback) {
        arTaskCallback = callback;
    }

    /**
     * 设置绘制时的缩放和平移
     */
    public void setTransform(float scaleX, float scaleY, float translateX, float translateY) {
        // Applied on each draw and reset on the shared frames afterwards, except in the path with
        // no filters and no surfaces.
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    public interface RenderCallback {
        void onFrameRendered();
    }
}
