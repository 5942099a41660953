/*
 * Applies face beautification and sticker effects to camera textures through the faceunity
 * library, keeping the native item handles in a three-slot array passed to each render call. A
 * worker HandlerThread creates, swaps and destroys items in response to messages queued by the
 * constructor, onResume, setVideoData and release. Meanwhile process runs on the caller's thread
 * and pushes every beauty parameter before each frame. The initialized flag gates process, so
 * frames pass through unchanged until the worker's init completes. Tracking state goes to the main
 * thread through a Handler, and the object's monitor keeps destroy from running mid-frame.
 */
package com.baidu.ugc.record;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ugc.AppHolder;
import com.baidu.ugc.common.config.AppConfig;
import com.baidu.ugc.editvideo.data.EditVideoData;
import com.baidu.ugc.editvideo.faceunity.gles.BeautyRenderer;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.faceunity.gles.LandmarkDrawer;
import com.baidu.ugc.capture.bean.BeautyLevel;
import com.baidu.ugc.capture.bean.EffectItem;
import com.baidu.ugc.beauty.render.BaseBeautyFilter;
import com.baidu.ugc.beauty.render.FaceTrackingListener;
import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.FileUtils2;
import com.faceunity.wrapper.faceunity;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class FaceBeautyProcessor extends BaseBeautyFilter {

    private static final String LOG_TAG = "Fu_frame_Time";
    private boolean tracking;
    private int beautyItemHandle = 0;
    private int stickerItem = 0;      //普通sticker道具句柄
    private int secondaryItem = 0;   //带Android参数的sticker道具句柄

    /**
     * Holds copies of the handle values, not references to the fields, so every handle change
     * writes both the field and its slot: index 0 beauty, 1 plain sticker, 2 Android-parameter
     * sticker.
     */
    private int[] itemHandles = {beautyItemHandle, stickerItem, secondaryItem};

    public final static float DEFAULT_LEVEL = 0.65f;
    private float blurLevel;
    private float colorLevel;
    private float redLevel;
    private float cheekLevel;
    private float eyeLevel;
    private float skinDetectLevel;
    private int cameraFacing;
    private EffectItem filter = new EffectItem("origin");
    private byte[] frameData;

    private long frameStartTime;
    private long frameCostMs;
    private HandlerThread workerThread;
    private ItemHandler itemHandler;
    private Handler mainHandler;
    private Handler.Callback messageCallback = new ResultMessageHandler(this);
    private AtomicBoolean initialized = new AtomicBoolean(false);
    FaceTrackingListener outputListener;
    private EffectSurface.EffectCallback readyListener;

    /**
     * Split point of the cheek mapping: inputs below it scale up toward the default, inputs above
     * it scale from the default toward 1.
     */
    private static float SMOOTH_THRESHOLD = 0.5f;
    private static float cheekDefault = 0.7f;
    private String itemPath;
    private int faceShapeType = 3;
    private float faceShapeLevel;
    private BeautyLevel beautyParams;
    private int frameIndex = 0;
    private EditVideoData videoData;
    private float toothLevel = 1.0f; // 牙齿美白
    private float noseIntensity = 0.5f;
    private boolean isAndroidMode;

    /**
     * Width of each blur band in percent points; seven bands map progress to levels 0 through 6.
     */
    private int blurStep = 14;

    private boolean landmarksEnabled = false;

    private BeautyRenderer beautyRenderer;

    private LandmarkDrawer landmarkDrawer;

    /**
     * Buffer for face 0's landmark coordinates, filled by fuGetFaceInfo before being handed to the
     * drawer.
     */
    private float[] landmarks = new float[150];

    /**
     * Starts the worker thread and queues the first init, so the beauty package is read and
     * created off the caller's thread.
     */
    public FaceBeautyProcessor(){
        super();
        initWorker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the worker's looper, so messages still queued or sent afterwards are not handled.
        workerThread.quit();
        readyListener = null;
    }

    @Override
    public void onResume() {
        // Re-queues init, which does nothing while still initialized but rebuilds the beauty item
        // after release cleared it; the sticker reloads only when video data has been set.
        itemHandler.sendEmptyMessage(ItemHandler.MSG_INIT);
        if(videoData != null){
            itemHandler.sendEmptyMessage(ItemHandler.MSG_LOAD_ITEM);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onInputTextures(GLFrame outputFrame, GLFrame inputFrame) {
    }

    /**
     * A change is recorded and posted only for video data with a tracking id other than -1;
     * otherwise the stored state stays as it was, so the same change is found again next frame.
     */
    private void updateTrackingState() {
        boolean faceTracing = faceunity.fuIsTracking() > 0;
        if (faceTracing != tracking) {
            if (videoData != null && videoData.trackingId != -1) {
                tracking = faceTracing;
                Message msg = Message.obtain();
                msg.obj = faceTracing;
                mainHandler.sendMessage(msg);
            }
        }
    }

    private void initWorker() {
        workerThread = new HandlerThread("CreateItemThread");
        workerThread.start();
        itemHandler = new ItemHandler(workerThread.getLooper());

        // Level 6 parameters apply until a caller sets its own.
        this.setBeautyParams(BeautyLevel.forLevel(6));

        // Tracking messages are handled on the main looper by messageCallback, so that code runs
        // on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper(), messageCallback);

        itemHandler.sendEmptyMessage(ItemHandler.MSG_INIT);
        setMaxFaces(3);
    }

    /**
     * With no filter or an empty filter value the name falls back to origin and the level is left
     * as last set.
     */
    private void applyFilter() {
        if (filter != null && !TextUtils.isEmpty(filter.getValue())) {
            faceunity.fuItemSetParam(beautyItemHandle, "filter_name", filter.getValue());
            faceunity.fuItemSetParam(beautyItemHandle, "filter_level", filter.getLevel());
        } else {
            faceunity.fuItemSetParam(beautyItemHandle, "filter_name", "origin");
        }
    }

    public void setMaxFaces(int maxFaces) {
        // Clamps only the upper end; e.g. 12 becomes 8, while values below 1 go through as given.
        if (maxFaces > 8) {
            maxFaces = 8;
        }
        faceunity.fuSetMaxFaces(maxFaces);
    }

    @Override
    public synchronized int process(int texIn, float[] texMatrix) {

        // Before init completes, or after destroy, the input texture is returned untouched.
        if (!initialized.get()) {
            return texIn;
        }

        frameStartTime = System.currentTimeMillis();

        updateTrackingState();

        applyFilter();

        // All beauty parameters are pushed on every frame, so setter changes show on the next
        // processed frame.
        faceunity.fuItemSetParam(beautyItemHandle, "color_level", colorLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "blur_level", blurLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "skin_detect", skinDetectLevel);
        // Cheek value is remapped around cheekDefault; e.g. a cheekLevel of 0.75 sends 0.85.
        faceunity.fuItemSetParam(beautyItemHandle, "cheek_thinning", computeCheekThinning(cheekDefault, cheekLevel));
        faceunity.fuItemSetParam(beautyItemHandle, "eye_enlarging", eyeLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "face_shape", faceShapeType);
        faceunity.fuItemSetParam(beautyItemHandle, "face_shape_level", faceShapeLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "red_level", redLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "tooth_whiten", toothLevel);
        faceunity.fuItemSetParam(beautyItemHandle, "intensity_nose", noseIntensity);
        // Flag bits: 1 when rotation is 0, plus 32 when the camera is not front-facing; rotation 0
        // with the back camera gives 33.
        int flags = rotation == 0 ? 1 : 0;
        flags |= cameraFacing != 1 ? 32 : 0;

        // Only the slot chosen by the current mode gets orientation params: 90 degrees for the
        // back camera, 270 for the front, and the location flips are set only on the secondary
        // item.
        if (isAndroidMode) {
            faceunity.fuItemSetParam(secondaryItem, "isAndroid", 1.0);
            faceunity.fuItemSetParam(secondaryItem, "rotationAngle", !isFrontCamera() ? 90.0 : 270.0);
            faceunity.fuItemSetParam(secondaryItem, "loc_x_flip", isFrontCamera()? 1.0 : 0.0);
            faceunity.fuItemSetParam(secondaryItem, "loc_y_flip", isFrontCamera()? 1.0 : 0.0);
        } else {
            faceunity.fuItemSetParam(stickerItem, "isAndroid", 1.0);
            faceunity.fuItemSetParam(stickerItem, "rotationAngle", !isFrontCamera() ? 90.0 : 270.0);
        }

        // Renders with the current handle array and the last bytes from setFrameBytes; frameIndex
        // advances once per initialized call.
        int output = faceunity.fuDualInputToTexture(frameData, texIn, flags, width, height, frameIndex++, itemHandles);
        if (AppConfig.debug) {
            frameCostMs = System.currentTimeMillis() - frameStartTime;
            Log.e(LOG_TAG, "fu帧耗时： " + frameCostMs);
        }

        return output;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    /**
     * False while the worker is loading a sticker, true otherwise, including before any load.
     */
    public boolean isItemReady() {
        return !itemHandler.isLoading();
    }

    public void onCameraChanged(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        // The native camera-change hook runs first, then each existing sticker's rotation is
        // updated at once on the calling thread instead of waiting for the next frame.
        faceunity.fuOnCameraChange();
        if (secondaryItem != 0) {
            faceunity.fuItemSetParam(secondaryItem, "rotationAngle", isFrontCamera() ? 270.0 : 90.0);
        }

        if (stickerItem != 0) {
            faceunity.fuItemSetParam(stickerItem, "rotationAngle", !isFrontCamera() ? 90.0 : 270.0);
        }
    }

    public boolean isFrontCamera() {
        // A facing value of 1 counts as front; every other value is treated as back.
        return cameraFacing == 1;
    }

    public void setBeautyParams(BeautyLevel beautyParams) {
        if (beautyParams == null) {
            return;
        }
        this.beautyParams = beautyParams;
        // A level exactly equal to DEFAULT_LEVEL is replaced: 0.65 color becomes 0.6 and 0.65 red
        // becomes 0.7; other values pass through.
        colorLevel = beautyParams.colorLevel == DEFAULT_LEVEL ? 0.6f : beautyParams.colorLevel;
        redLevel = beautyParams.redLevel == DEFAULT_LEVEL ? 0.7f : beautyParams.redLevel;
        setBlurFromProgress(beautyParams.blurLevel);
        // Skin detection and face shape type are fixed here whatever level is given.
        skinDetectLevel = 1.0f;
        cheekLevel = beautyParams.cheekThin;
        eyeLevel = beautyParams.enlargeEye;
        faceShapeType = 4;
        faceShapeLevel = beautyParams.faceShapeLevel;
    }

    public void setFilter(EffectItem filter) {
        // Null leaves the current filter in place; an item with an empty value is what makes
        // applyFilter fall back to origin.
        if (filter == null) {
            return;
        }
        this.filter = filter;
    }

    public void setVideoData(EditVideoData videoData){
        this.videoData = videoData;
        if (videoData != null) {
            // A model path wins over the fallback; a non-empty Android path sends the loaded
            // sticker to the secondary slot.
            if(!TextUtils.isEmpty(videoData.modelPath)){
                itemPath = videoData.modelPath;
            }else{
                itemPath = videoData.fallbackPath;
            }

            if (!TextUtils.isEmpty(videoData.androidPath)) {
                isAndroidMode = true;
            } else {
                isAndroidMode = false;
            }
        }else {
            itemPath = null;
        }
        // A load is queued even for null data, which leaves itemPath null and makes the worker
        // remove the current sticker.
        itemHandler.sendEmptyMessage(ItemHandler.MSG_LOAD_ITEM);
        // With a tracking id the last tracking state is posted; without one, true is posted.
        if (videoData != null && videoData.trackingId != -1) {
            Message msg = Message.obtain();
            msg.obj = tracking;
            mainHandler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            msg.obj = true;
            mainHandler.sendMessage(msg);
        }
    }

    public BeautyLevel getBeautyParams() {
        return beautyParams;
    }

    @Override
    public void setFrameBytes(byte[] data) {
        // Only the array reference is kept, and it is passed to the next process call alongside
        // the texture.
        this.frameData = data;
    }

    @Override
    protected void release() {
        // Destroy is queued behind any pending loads, so native items are freed on the worker
        // thread.
        itemHandler.sendEmptyMessage(ItemHandler.MSG_DESTROY);
    }

    public void setOutputListener(FaceTrackingListener outputListener) {
        this.outputListener = outputListener;
    }

    public void setReadyListener(EffectSurface.EffectCallback readyListener) {
        this.readyListener = readyListener;
    }

    public void drawFaceMask(int tex, float[] matrix, int width, int height) {
        // Renderer and drawer are created lazily on first use, on the thread calling this method.
        if (landmarksEnabled) {
            if (beautyRenderer == null) {
                beautyRenderer = new BeautyRenderer(0.4f, 0.32000002f);
            }
            if (landmarkDrawer == null) {
                landmarkDrawer = new LandmarkDrawer();
            }

            // Rotation mode 3 for the front camera and 1 otherwise, set on the plain sticker slot.
            faceunity.fuItemSetParam(stickerItem, "default_rotation_mode", isFrontCamera() ? 3.0 : 1.0);

            beautyRenderer.drawFrame(tex, matrix);
            // Only face index 0 is drawn, with the front-camera flag passed to the drawer.
            faceunity.fuGetFaceInfo(0, "landmarks", landmarks);
            landmarkDrawer.update(landmarks, width, height, 0.1f, 0.8f, isFrontCamera());
            landmarkDrawer.render();
        }
    }

    // 将进度换算为0-6级磨皮
    public void setBlurFromProgress(float progress) {
        // Truncates to whole percent; e.g. 0.5 gives 50, which falls in 42 to 55 and yields level
        // 3, while 0.9 yields 6 and any negative progress yields 0.
        int blurProgress = (int) (progress * 100);
        if (blurProgress < blurStep) {
            blurLevel = 0;
        } else if (blurStep <= blurProgress && blurProgress < blurStep * 2) {
            blurLevel = 1;
        } else if (blurStep * 2 <= blurProgress && blurProgress < blurStep * 3) {
            blurLevel = 2;
        } else if (blurStep * 3 <= blurProgress && blurProgress < blurStep * 4) {
            blurLevel = 3;
        } else if (blurStep * 4 <= blurProgress && blurProgress < blurStep * 5) {
            blurLevel = 4;
        } else if (blurStep * 5 <= blurProgress && blurProgress < blurStep * 6) {
            blurLevel = 5;
        } else {
            blurLevel = 6;
        }
    }

    // 以SMOOTH_THRESHOLD为分界，把瘦脸程度分段线性映射到thinning附近
    private float computeCheekThinning(float thinning, float cheekThin) {
        // Any input outside 0 to 1 returns the threshold 0.5 instead of a mapped value.
        if (thinning < 0.0 || thinning > 1.0 || cheekThin < 0.0 || cheekThin > 1.0) {
            return SMOOTH_THRESHOLD;
        }

        // Both halves return thinning at the threshold; e.g. with thinning 0.7, cheekThin 0.25
        // gives 0.35 and 1.0 gives 1.0.
        if (cheekThin >= SMOOTH_THRESHOLD) {// 50 - 100
            float maxThin = 1 - thinning;
            return thinning + maxThin * (cheekThin - SMOOTH_THRESHOLD) / (1 - SMOOTH_THRESHOLD);
        } else {// 0 - 50
            return thinning * cheekThin / SMOOTH_THRESHOLD;
        }
    }

    /**
     * Runs on the worker thread and handles one message at a time in queue order, so item loads,
     * inits and destroys never overlap each other.
     */
    private class ItemHandler extends Handler {
        static final int MSG_INIT = 2;
        static final int MSG_LOAD_ITEM = 1;
        static final int MSG_DESTROY = 3;

        /**
         * Set while a sticker load is in progress; read by isItemReady from other threads.
         */
        private AtomicBoolean loading = new AtomicBoolean(false);

        ItemHandler(Looper looper) {
            super(looper);
        }

        public boolean isLoading() {
            return loading.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_INIT: {
                    // Repeated init requests after success do nothing.
                    if (initialized.get()) {
                        return;
                    }
                    // A missing checker counts as 0; a result of 2 ends init without setting the
                    // flag, so process keeps passing frames through.
                    int authPackage = AppHolder.getInstance().getCertificateChecker() != null
                            ? AppHolder.getInstance().getCertificateChecker().checkCertificate("") : 0;
                    if(authPackage == 2){
                        return;
                    }
                    // The beauty package is created only when slot 0 is empty; if reading returns
                    // null the flag is still set and slot 0 stays 0.
                    if (itemHandles[0] == 0) {
                        byte[] beautyData = FileUtils2.readResource(AppHolder.getInstance().getResourcePath("face_beautification"));
                        if (null != beautyData) {
                            beautyItemHandle = faceunity.fuCreateItemFromPackage(beautyData);
                            itemHandles[0] = beautyItemHandle;
                        }
                    }
                    initialized.set(true);

                    // onReady runs on the worker thread, not the main thread.
                    if (readyListener != null) {
                        readyListener.onReady();
                    }
                    break;
                }
                case MSG_LOAD_ITEM: {
                    loading.set(true);
                    try {
                        int toDestroy = 0;
                        // Loads keep at most one of slots 1 and 2 nonzero, so that one handle is
                        // saved, both slots are cleared, then it is destroyed; the finally still
                        // clears loading after this break.
                        if (TextUtils.isEmpty(itemPath)) {
                            //移除Sticker
                            toDestroy = itemHandles[1] != 0 ? itemHandles[1] : itemHandles[2];
                            itemHandles[1] = stickerItem =0;
                            itemHandles[2] = secondaryItem = 0;
                            if (toDestroy != 0) {
                                faceunity.fuDestroyItem(toDestroy);
                            }
                            break;
                        }
                        byte[] itemData = null;
                        // A path with a slash is read with readFile, while a bare name is read
                        // from the app's assets.
                        if(itemPath.contains("/")){
                            itemData = FileUtils2.readFile(itemPath);
                        }else {
                            itemData = FileUtils2.readAsset(AppHolder.getInstance().getContext(), itemPath);
                        }
                        if (itemData != null) {
                            // The old handle is saved before the new item is created and freed
                            // only afterwards, so the slot holds a live item throughout the swap;
                            // a null read leaves both slots as they were.
                            toDestroy = itemHandles[1] != 0 ? itemHandles[1] : itemHandles[2];
                            // The mode fixed by setVideoData picks the slot that receives the
                            // item, and the other slot is zeroed.
                            if (isAndroidMode) {
                                secondaryItem = faceunity.fuCreateItemFromPackage(itemData);
                                itemHandles[2] = secondaryItem;
                                itemHandles[1] = stickerItem = 0;

                                faceunity.fuItemSetParam(secondaryItem, "isAndroid", 1.0);
                                faceunity.fuItemSetParam(secondaryItem, "rotationAngle",!isFrontCamera() ? 90.0 : 270.0);
                            } else {
                                stickerItem = faceunity.fuCreateItemFromPackage(itemData);
                                itemHandles[1] = stickerItem;
                                itemHandles[2] = secondaryItem = 0;
                                faceunity.fuItemSetParam(stickerItem, "isAndroid", 1.0);
                                faceunity.fuItemSetParam(stickerItem, "rotationAngle", !isFrontCamera() ? 90.0 : 270.0);
                            }
                        }

                        loading.set(false);

                        if (toDestroy != 0) {
                            faceunity.fuDestroyItem(toDestroy);
                        }
                    } catch (Exception e) {
                        // Any failure is logged and the finally clears the loading flag; slots
                        // keep whatever values were written before the failure.
                        ErrorLogger.log(e);
                    } finally {
                        loading.set(false);
                    }

                    break;
                }
                case MSG_DESTROY: {
                    // Takes the same lock as process, so items are freed only between frames;
                    // initialized is cleared so later frames pass through until the next init.
                    synchronized (FaceBeautyProcessor.this) {

                    faceunity.fuDestroyItem(secondaryItem);
                    itemHandles[2] = secondaryItem = 0;

                    faceunity.fuDestroyItem(stickerItem);
                    itemHandles[1] =  stickerItem = 0;
                    faceunity.fuDestroyItem(beautyItemHandle);
                    itemHandles[0] = beautyItemHandle = 0;
                    faceunity.fuOnDeviceLost();
                    // Frame bytes are dropped, so new bytes must arrive through setFrameBytes
                    // before the next rendered frame.
                    frameData = null;
                    initialized.set(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
