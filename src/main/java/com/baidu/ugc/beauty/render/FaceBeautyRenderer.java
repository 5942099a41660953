/*
 * Applies face beautification and an optional face effect package to camera textures through the
 * faceunity library. Items are created and destroyed on a dedicated HandlerThread through
 * WorkerHandler messages, while process runs on the caller's GL thread and renders with the ids in
 * itemIds (slot 0 beauty, 1 primary effect, 2 secondary effect). process reads state set earlier
 * by setSize, setFrameBytes, setBeautyParams and setVideoData. Until MSG_INIT succeeds, frames are
 * only copied through an OffscreenTexture. Effect and tracking state changes are posted to the
 * main looper as Messages carrying a Boolean, and the beauty level picks between dual-input effect
 * rendering and beautify-only rendering.
 */
package com.baidu.ugc.beauty.render;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.ugc.AppHolder;
import com.baidu.ugc.capture.bean.BeautyLevel;
import com.baidu.ugc.capture.bean.EffectItem;
import com.baidu.ugc.beauty.OffscreenTexture;
import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.editvideo.data.EditVideoData;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.FileUtils;
import com.baidu.ugc.utils.FileUtils2;
import com.baidu.ugc.utils.TextFormatUtils;
import com.faceunity.wrapper.faceunity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class FaceBeautyRenderer extends BaseBeautyFilter {
    private EffectSurface.EffectCallback renderCallback;

    private int cameraFacing;
    private int beautyItem = 0;
    private int primaryItem = 0;
    private int secondaryItem = 0;
    private boolean useSecondaryItem;
    /**
     * Starts as three zeros. The worker writes each slot together with its matching field, and
     * this array is what faceunity renders with.
     */
    private int[] itemIds = new int[]{beautyItem, primaryItem, secondaryItem};
    private String sourcePath;

    private float colorLevel; // 美白
    private float blurLevel; // 磨皮
    private float redLevel; // 红润
    private float skinDetect; // 精准美肤 0,1
    private float cheekThinning; //瘦脸
    private float eyeEnlarging; // 大眼
    /**
     * setBeautyParams overwrites this with 0 or 3, depending on the level.
     */
    private int faceShape = 3; // 脸型
    private float faceShapeLevel;
    /**
     * Default filter selection; applyFilter sends its value as filter_name on every frame.
     */
    private EffectItem filterParams = new EffectItem("origin");
    private String certPath;
    /**
     * Incremented on each faceunity render call in process and passed as the frame index.
     */
    private int frameIndex = 0;
    private EditVideoData videoData;
    private Handler.Callback messageCallback = new MessageCallback(this);

    /**
     * Latest camera bytes from setFrameBytes. Only the dual-input render path uses them, and
     * MSG_RELEASE clears them.
     */
    private byte[] frameData;
    /**
     * Shared across threads: the worker sets it in MSG_INIT and clears it in MSG_RELEASE, and the
     * GL thread checks it at the top of process.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private HandlerThread workerThread;
    private WorkerHandler workerHandler;
    private Handler mainHandler;
    private boolean tracking;
    private OffscreenTexture transformer;
    FaceTrackingListener trackingListener;


    /**
     * The thread has to be started before getLooper, and the handler needs that looper, so this
     * order is required. Default beauty parameters are set before MSG_INIT is queued, so process
     * has values as soon as initialization finishes.
     */
    public FaceBeautyRenderer() {
        workerThread = new HandlerThread("CreateItemThread");
        startWorkerThread();
        workerHandler = new WorkerHandler(workerThread.getLooper());
        setBeautyParams(BeautyLevel.forLevel(1));
        mainHandler = new Handler(Looper.getMainLooper(), messageCallback);
        workerHandler.sendEmptyMessage(WorkerHandler.MSG_INIT);
    }

    /**
     * Sets max faces (1 when there is no face config), picks the package path, queues an item
     * reload and notifies the main handler. The Boolean it sends is true when there is no effect
     * (null data or effectId -1), otherwise the current tracking flag.
     */
    public void setVideoData(EditVideoData videoData) {
        this.videoData = videoData;
        if (videoData != null && videoData.faceConfig != null) {
            faceunity.fuSetMaxFaces(videoData.faceConfig.maxFaces);
        } else {
            faceunity.fuSetMaxFaces(1);
        }
        if (videoData != null) {
            // An empty path falls back to fallbackPath. A non-empty secondaryPath only changes
            // which slot the package loads into; the file read is still sourcePath.
            if (!TextUtils.isEmpty(videoData.path)) {
                this.sourcePath = videoData.path;
            } else {
                this.sourcePath = videoData.fallbackPath;
            }
            if (TextUtils.isEmpty(videoData.secondaryPath)) {
                this.useSecondaryItem = false;
            } else {
                this.useSecondaryItem = true;
            }
        } else {
            this.sourcePath = null;
        }
        // Queued even when sourcePath is null; in that case the worker zeroes both effect slots.
        workerHandler.sendEmptyMessage(WorkerHandler.MSG_LOAD_ITEMS);
        if (this.videoData == null || this.videoData.effectId == -1) {
            Message message = Message.obtain();
            message.obj = true;
            this.mainHandler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.obj = tracking;
            this.mainHandler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy calls release, which queues MSG_RELEASE before the worker thread is told
        // to quit.
        super.onDestroy();
        workerThread.quit();
        renderCallback = null;
    }

    @Override
    public void onInputTextures(GLFrame oes, GLFrame texture) {
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {

    }

    /**
     * MSG_INIT returns at once when already initialized, so after a pause has released the items
     * this is what loads them again.
     */
    @Override
    public void onResume() {
        workerHandler.sendEmptyMessage(WorkerHandler.MSG_INIT);
        if (videoData != null) {
            workerHandler.sendEmptyMessage(WorkerHandler.MSG_LOAD_ITEMS);
        }
    }

    /**
     * Polls faceunity on every frame and posts only when the tracking state flips, and only while
     * an effect is set. With no effect, tracking is left unchanged.
     */
    private void syncTracking() {
        int isTracking = faceunity.fuIsTracking();
        if (isTracking > 0 != tracking) {
            if (videoData != null && videoData.effectId != -1) {
                tracking = isTracking > 0;
                Message message = Message.obtain();
                message.obj = tracking;
                mainHandler.sendMessage(message);
            }
        }
    }

    /**
     * Runs on workerThread. Every fuCreateItemFromPackage and fuDestroyItem call in this class
     * happens here, serialized by the looper.
     */
    private class WorkerHandler extends Handler {
        static final int MSG_LOAD_ITEMS = 1;
        static final int MSG_INIT = 2;
        static final int MSG_RELEASE = 3;

        /**
         * True while MSG_LOAD_ITEMS runs; exposed through isBusy and isReady.
         */
        private AtomicBoolean busy = new AtomicBoolean(false);

        WorkerHandler(Looper looper) {
            super(looper);
        }

        public boolean isBusy() {
            return busy.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_ITEMS:
                    busy.set(true);
                    try {
                        // No package path: both effect slots are zeroed, so only the beauty item
                        // renders.
                        if (TextUtils.isEmpty(sourcePath)) {
                            itemIds[1] = primaryItem = 0;
                            itemIds[2] = secondaryItem = 0;
                        } else {
                            byte[] data = readFileBytes(sourcePath);
                            // The old effect id is captured before the swap and destroyed only
                            // after the new id is in itemIds, so the array points at the new item
                            // before the old one goes away.
                            int itemToDestroy = itemIds[1] != 0 ? itemIds[1] : itemIds[2];
                            // Exactly one effect slot is filled and the other is zeroed.
                            // rotationAngle is 270 for the front camera and 90 otherwise.
                            if (useSecondaryItem) {
                                secondaryItem = faceunity.fuCreateItemFromPackage(data);
                                itemIds[2] = secondaryItem;
                                itemIds[1] = primaryItem = 0;
                                faceunity.fuItemSetParam(secondaryItem, "isAndroid", 1.0);
                                faceunity.fuItemSetParam(secondaryItem, "rotationAngle", isFrontCamera() ? 270.0 : 90.0);
                            } else {
                                primaryItem = faceunity.fuCreateItemFromPackage(data);
                                itemIds[1] = primaryItem;
                                itemIds[2] = secondaryItem = 0;
                                faceunity.fuItemSetParam(primaryItem, "isAndroid", 1.0);
                                faceunity.fuItemSetParam(primaryItem, "rotationAngle", isFrontCamera() ? 270.0 : 90.0);
                            }
                            // Cleared before the old item is destroyed; the finally block clears
                            // it again on every exit.
                            busy.set(false);
                            if (itemToDestroy != 0) {
                                faceunity.fuDestroyItem(itemToDestroy);
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    } finally {
                        busy.set(false);
                    }
                    break;
                case MSG_INIT:
                    if (initialized.get()) {
                        return;
                    }
                    // A missing checker counts as result 0. A result of 2 returns without setting
                    // initialized, so process keeps copying frames through the offscreen path
                    // until a later MSG_INIT gets past this check.
                    int result = AppHolder.getInstance().getCertificateChecker() != null
                            ? AppHolder.getInstance().getCertificateChecker().checkCertificate(certPath)
                            : 0;
                    if (2 == result) {
                        return;
                    }
                    // The beauty package is loaded only while slot 0 is empty. If the stream
                    // yields null bytes, slot 0 stays 0 and initialization still completes.
                    if (itemIds[0] == 0) {
                        InputStream stream = AppHolder.getInstance().getResourceStream("face_beautification");
                        byte[] bytes = FileUtils2.readStreamBytes(stream);
                        if (bytes != null) {
                            beautyItem = faceunity.fuCreateItemFromPackage(bytes);
                            itemIds[0] = beautyItem;
                        }
                    }
                    initialized.set(true);
                    // onReady is invoked on the worker thread.
                    if (renderCallback != null) {
                        renderCallback.onReady();
                    }
                    break;

                case MSG_RELEASE:
                    // Destroys the effect items and then the beauty item, zeroing each slot, and
                    // then signals device loss. Resetting initialized lets the next MSG_INIT
                    // reload the beauty package, because slot 0 is back to 0.
                    if (initialized.get()) {
                        faceunity.fuDestroyItem(secondaryItem);
                        itemIds[2] = secondaryItem = 0;
                        faceunity.fuDestroyItem(primaryItem);
                        itemIds[1] = primaryItem = 0;
                        faceunity.fuDestroyItem(beautyItem);
                        itemIds[0] = beautyItem = 0;
                        faceunity.fuOnDeviceLost();
                        frameData = null;
                        initialized.set(false);
                    }
                    break;
            }
        }

        /**
         * Paths containing a slash are read from the file system and other paths as assets. The
         * buffer is sized by available() and filled with a single read. On an exception the error
         * is logged, and the result can be null.
         */
        private byte[] readFileBytes(String path) {
            byte[] buffer = null;
            if (path.contains("/")) {
                try (FileInputStream in = new FileInputStream(new File(path))) {
                    buffer = new byte[in.available()];
                    in.read(buffer);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            } else {
                try (InputStream in = FileUtils.openAsset(path)) {
                    buffer = new byte[in.available()];
                    in.read(buffer);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            return buffer;
        }
    }

    private void applyFilter() {
        // A null or empty filter value falls back to origin. cruz and blackwhite always use level
        // 1.0; other filters use their own level.
        if (filterParams == null || TextUtils.isEmpty(filterParams.getValue())) {
            faceunity.fuItemSetParam(beautyItem, "filter_name", "origin");
        } else {
            faceunity.fuItemSetParam(beautyItem, "filter_name", filterParams.getValue());
            if (filterParams.getValue().equals("cruz") || filterParams.getValue().equals("blackwhite")) {
                faceunity.fuItemSetParam(beautyItem, "filter_level", 1.0);
            } else {
                faceunity.fuItemSetParam(beautyItem, "filter_level", filterParams.getLevel());
            }
        }
    }


    private void startWorkerThread() {
        if (workerThread != null) {
            workerThread.start();
        }
    }

    /**
     * The front-camera facing value selects the 270-degree rotationAngle.
     */
    public boolean isFrontCamera() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Only stores the facing. Unlike changeCamera, it neither notifies faceunity nor updates
     * loaded items.
     */
    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setCertPath(String path) {
        this.certPath = path;
    }


    /**
     * Per-frame entry on the GL thread. When uninitialized it returns the input id if the size is
     * unknown, or an offscreen copy if the size is known. Otherwise it pushes all beauty
     * parameters to slot 0 and returns the texture faceunity renders.
     */
    @Override
    public int process(int last, float[] matrix) {
        if (!initialized.get()) {
            if (transformer == null) {
                transformer = new OffscreenTexture();
            }
            if (height != 0 && width != 0) {
                return transformer.renderToTexture(last, matrix, width, height);
            }
            return last;
        }
        syncTracking();
        applyFilter();
//        美白
        faceunity.fuItemSetParam(beautyItem, "color_level", colorLevel);
//        磨皮
        faceunity.fuItemSetParam(beautyItem, "blur_level", blurLevel);
//        精准美肤 0,1
        faceunity.fuItemSetParam(beautyItem, "skin_detect", skinDetect);
//        瘦脸
        faceunity.fuItemSetParam(beautyItem, "cheek_thinning", cheekThinning);
//        大眼
        faceunity.fuItemSetParam(beautyItem, "eye_enlarging", eyeEnlarging);
//        脸型
        faceunity.fuItemSetParam(beautyItem, "face_shape", faceShape);
        faceunity.fuItemSetParam(beautyItem, "face_shape_level", faceShapeLevel);
//        红润
        faceunity.fuItemSetParam(beautyItem, "red_level", redLevel);

        // Bit 0 is set when rotation is 0, and bit 5 when the camera is not front-facing. For
        // example, rotation 0 on the front camera gives 1, rotation 90 on the back camera gives
        // 32, and rotation 0 on the back camera gives 33.
        int flip = ((rotation == 0 ? 1 : 0) << 0) | ((cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1) << 5);
        // Dual-input rendering with the frame bytes runs when no level is set, the level is 3 or
        // more, or an effect path exists. A level below 3 with no effect path uses texture-only
        // beautification.
        if (params == null
                || params.level >= 3
                || !TextFormatUtils.isBlank(sourcePath)) {
            // rotationAngle is sent again on every frame to whichever effect slot is selected.
            if (useSecondaryItem) {
                faceunity.fuItemSetParam(secondaryItem, "isAndroid", 1.0);
                faceunity.fuItemSetParam(secondaryItem, "rotationAngle", isFrontCamera() ? 270.0 : 90.0);
            } else {
                faceunity.fuItemSetParam(primaryItem, "isAndroid", 1.0);
                faceunity.fuItemSetParam(primaryItem, "rotationAngle", isFrontCamera() ? 270.0 : 90.0);
            }
            return faceunity.fuDualInputToTexture(frameData, last, flip, width, height, frameIndex++, itemIds);
        } else {
            faceunity.fuItemSetParam(beautyItem, "use_old_blur", 0);
            return faceunity.fuBeautifyImage(last, flip, width, height, frameIndex++, itemIds);
        }
    }

    /**
     * Returns the worker's busy flag, which is true only while MSG_LOAD_ITEMS is running.
     */
    public boolean isReady() {
        return workerHandler.isBusy();
    }

    /**
     * Tells faceunity about the switch and sends rotationAngle again to each loaded (non-zero)
     * effect item. This runs on the caller's thread, not the worker.
     */
    public void changeCamera(int facing) {
        cameraFacing = facing;
        faceunity.fuOnCameraChange();
        if (secondaryItem != 0) {
            faceunity.fuItemSetParam(secondaryItem, "rotationAngle", isFrontCamera() ? 270.0 : 90.0);
        }
        if (primaryItem != 0) {
            faceunity.fuItemSetParam(primaryItem, "rotationAngle", isFrontCamera() ? 270.0 : 90.0);
        }
    }

    /**
     * Latest level passed to setBeautyParams; process reads its level to choose the render path.
     */
    private BeautyLevel params;

    /**
     * Null is ignored. Color and red carry over at every level. Below level 3, blur, skin detect,
     * cheek, eye and face-shape values are forced to 0; from level 3 up they come from params,
     * with skin detect on and face shape 3. faceunity receives them on the next process call.
     */
    public void setBeautyParams(BeautyLevel params) {
        if (params == null) {
            return;
        }
        this.params = params;
        //        美白
        this.colorLevel = params.colorLevel;
        //        红润
        this.redLevel = params.redLevel;
        if (this.params.level < 3) {
            blurLevel = 0;
            //        精准美肤 0,1
            skinDetect = 0f;
            //        瘦脸
            cheekThinning = 0;
            //        大眼
            eyeEnlarging = 0f;
            //        脸型
            faceShape = 0;
            faceShapeLevel = 0;

        } else {
            //        磨皮
            blurLevel = params.blurLevel;
            //        精准美肤 0,1
            skinDetect = 1f;
            //        瘦脸
            cheekThinning = params.cheekThin;
            //        大眼
            eyeEnlarging = params.enlargeEye;
            //        脸型
            faceShape = 3;
            faceShapeLevel = params.faceShapeLevel;
        }

    }

    /**
     * Null is ignored and the previous filter is kept; the filter is applied on the next process
     * call.
     */
    public void setFilterParams(EffectItem params) {
        if (params == null) {
            return;
        }
        this.filterParams = params;
    }

    @Override
    public void setFrameBytes(byte[] data) {
        // Stored as given and read by the dual-input render path.
        this.frameData = data;
    }


    /**
     * Item destruction is queued to the worker, while the offscreen copier is released here on the
     * calling thread. process recreates the copier lazily.
     */
    @Override
    protected void release() {
        workerHandler.sendEmptyMessage(WorkerHandler.MSG_RELEASE);
        if (transformer != null) {
            transformer.release();
            transformer = null;
        }
    }

    public void setTrackingListener(FaceTrackingListener trackingListener) {
        this.trackingListener = trackingListener;
    }

    public void setRenderCallback(EffectSurface.EffectCallback renderCallback) {
        this.renderCallback = renderCallback;
    }
}
