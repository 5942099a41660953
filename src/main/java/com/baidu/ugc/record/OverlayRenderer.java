/*
 * Overlays a still image semi-transparently on each rendered frame, taking the image from a
 * caller-supplied Bitmap or from a snapshot of the current framebuffer. setBitmap and setPath only
 * record the source and move state to READY or LOADING. The next enabled drawFrame on the GL
 * thread uploads the image into a fresh texture and moves state to DRAWING. From then on every
 * drawFrame blends that texture into the viewport at alpha 0.3 until reset returns to IDLE.
 * setFilter and setViewport must run before drawing, since both fields are used without checks.
 */
package com.baidu.ugc.record;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.GlUtil;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.utils.TextFormatUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 以半透明方式叠加绘制图片的渲染类
 */
public class OverlayRenderer implements EffectSurface {
    /**
     * 状态空闲
     */
    public static int STATE_IDLE;
    /**
     * 状态：等待从帧缓冲读取图片
     */
    public static int STATE_LOADING = 1;
    /**
     * 状态：已传入图片
     */
    public static int STATE_READY = 2;
    /**
     * 状态展示
     */
    public static int STATE_DRAWING = 3;
    private GLFrame filter;
    private Viewport viewport;
    private String path;
    private Bitmap bitmap = null;
    /**
     * Volatile, so a state change made by setPath, setBitmap or reset is seen by the thread that
     * calls drawFrame.
     */
    private volatile int state = STATE_IDLE;
    /**
     * While false, drawFrame returns at once, so a pending LOADING or READY state waits until the
     * renderer is enabled.
     */
    private boolean enabled = false;
    private int textureId;
    private int width;
    private int height;

    /**
     * 设置显示的 bitmap，不传入文件路径
     *
     * @param bitmap 要显示的图片
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves state unchanged, so an earlier pending or drawing state is not
        // cleared here; reset does that.
        if (bitmap != null) {
            this.state = STATE_READY;
        }
    }

    /**
     * 记录长宽，创建纹理
     *
     * @param gl     GL10 对象
     * @param width  surface 宽度
     * @param height surface 高度
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        textureId = filter.createTexture();

        // With null data this only allocates an uninitialised width×height RGBA image for the
        // texture currently bound; the binding is then cleared.
        GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.width, this.height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * glReadPixels writes one RGBA byte quad per pixel, starting at the given lower-left corner,
     * and the bytes are copied as-is into an ARGB_8888 bitmap of the same size; a current GL
     * context is needed.
     */
    private static Bitmap readBitmap(int x, int y, int width, int height) {
        IntBuffer b = IntBuffer.allocate(width * height * 4); //申请内存
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, b); //读取像素点
        int[] pix = b.array();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(IntBuffer.wrap(pix)); //写入图片
        return bmp;
    }

    /**
     * 设置绘制用的 GLFrame
     *
     * @param filterFrame 未使用
     * @param filter      绘制用的 GLFrame
     */
    @Override
    public void setFilter(GLFrame filterFrame, GLFrame filter) {
        this.filter = filter;
    }

    /**
     * 按状态准备纹理并叠加绘制
     *
     * @param cameraTexId 预览纹理 ID
     * @param tex         渲染矩阵
     */
    @Override
    public void drawFrame(int cameraTexId, float[] tex) {
        if (!enabled) {
            return;
        }
        if (state == STATE_LOADING) {
            textureId = filter.createTexture();
            // 从当前帧缓冲读取图片
            bitmap = readBitmap(viewport.x, viewport.y, viewport.width, viewport.height);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            state = STATE_DRAWING;
            // The snapshot is saved once: path is cleared after the bitmap is handed to the
            // background save, while the same bitmap stays in use for drawing.
            if (!TextFormatUtils.isBlank(path)) {
                saveBitmap(path, bitmap);
                path = null;
            }
        } else if (state == STATE_READY && null != bitmap) {
            // 上传传入的 bitmap
            textureId = filter.createTexture();
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            state = STATE_DRAWING;
        }
        if (state == STATE_DRAWING && null != bitmap) {
            // 进行视图渲染
            GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
            GLES20.glEnable(GLES20.GL_BLEND);
            // 第一个参数是源图层的计算系数，第二个是目标图层的计算系数
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // The blend computes src + dst × (1 − srcAlpha); alpha is put back to 1 and blending
            // disabled afterwards so later draws through the same filter are not faded.
            filter.setAlpha(0.3f);
            filter.drawFrame(textureId, GlUtil.DEFAULT_MATRIX);
            filter.setAlpha(1f);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    /**
     * <p>未开启时不进行绘制</p>
     *
     * @param enabled 是否开启渲染
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 设置图片显示的区域
     *
     * @param viewport 显示区域
     */
    @Override
    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    @Override
    public void setFilterIndex(int index) {

    }

    @Override
    public void setCropRect(float cropLeft, float cropTop, float cropRight, float cropBottom) {
        //doNothing
    }

    /**
     * 设置合成图片保存路径，下一帧从帧缓冲读取图片并保存
     *
     * @param path 保存路径
     */
    public void setPath(String path) {
        this.path = path;
        // Takes effect on the next enabled drawFrame, which snapshots whatever the framebuffer
        // holds inside the viewport at that moment.
        state = STATE_LOADING;
    }

    /**
     * 重置状态，清除图片
     */
    public void reset() {
        state = STATE_IDLE;
        bitmap = null;
    }

    private static void saveBitmap(String path, Bitmap bitmap) {
        // Blank paths and missing or recycled bitmaps are skipped; otherwise writing runs in a
        // background AsyncTask so drawFrame does not wait on disk.
        if (TextFormatUtils.isBlank(path) || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        new PublishCallback().execute(path, bitmap);
    }
}
