/*
 * Base class for the app's camera recorders. Subclasses supply the camera, preview and recording
 * lifecycle. The base keeps the beauty levels, filter and sticker in fields, and stores them per
 * camera id as a JSON string through AppResources: readSettings restores them and saveSettings
 * writes them back. reportLoad closes a load attempt by sending a stats event, calling onLoaded on
 * success, and then passing the outcome to the optional FlagListener.
 */
package com.baidu.ugc.camera;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.ugc.AppResources;
import com.baidu.ugc.ar.duar.EffectInfo;
import com.baidu.ugc.ar.fu.FuFaceItem;
import com.baidu.ugc.download.util.LogUtil;
import com.baidu.ugc.record.FlagListener;
import com.baidu.ugc.record.RecordController;
import com.baidu.ugc.stats.StatsLogger;
import com.baidu.ugc.ui.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecordManager {

    /**
     * JSON keys for each stored value. readSettings falls back to a default for any key it cannot
     * find, so renaming a key makes previously saved values come back as defaults.
     */
    private static final String THIN_FACE_KEY = "beauty_thin_face";
    private static final String BIG_EYE_KEY = "beauty_big_eye";
    private static final String WHITE_KEY = "beauty_white";
    private static final String RED_KEY = "beauty_red";
    private static final String BLUR_KEY = "beauty_blure";
    private static final String FILTER_KEY = "filter";
    private static final String FILTER_LEVEL_KEY = "filter_level";
    private static final String STICKER_KEY = "sticker";
    /**
     * The class-type keys sit beside the filter and sticker objects so that readSettings can build
     * the right subtype with create(classType) before calling parse on it.
     */
    public static final String STICKER_CLASS_TYPE_KEY = "sticker_class_type";
    public static final String FILTER_CLASS_TYPE_KEY = "filter_class_type";
    private static final String TAG = "RecordManager";

    /**
     * These fields are in-memory state read through the getters. saveSettings never writes
     * skinSmoothing or sharpness, so readSettings does not restore them.
     */
    private float skinSmoothing;
    private float whiteLevel;
    private float redLevel;
    private float blurLevel;
    private float bigEyeLevel;
    private float thinFaceLevel;
    private float sharpness;
    private FuFaceItem stickerItem;
    private EffectInfo filterItem;
    private float filterLevel;
    /**
     * Optional. When it is null, reportLoad only sends the stats event and calls onLoaded.
     */
    private FlagListener loadListener;

    public abstract boolean isReleased();

    public abstract void setRecordCallback(RecordController controller);
    /**
     * 设置给RecordManager初始化的时候
     * @param ac
     */
    public abstract void init(BaseActivity ac, int width,int height, int maxDuration, int minDuration, boolean silentVideo, String filePath);

    public abstract boolean isInitialized();

    public abstract int getCameraId();

    public abstract boolean isFrontCamera();

    public abstract boolean isFlashOn();

    /**
     * The default does nothing, so subclasses override only if they hold resources across a pause.
     */
    public void onPause(){}
    public abstract void onDestroy();

    public abstract void startPreview();

    /**
     * Counts a reload as a successful load without touching the camera: it reports success, runs
     * onLoaded and notifies the listener.
     */
    public void reload(){
        reportLoad(true);
    }

    /**
     * 挂载预览
     */
    public abstract void attachPreview(ViewGroup container, GLSurfaceView view);

    /**
     * 停止预览
     */
    public abstract void stopPreview();

    public abstract void switchCamera();

    public abstract void stopCapture();

    public abstract boolean isPreviewing();

    public abstract boolean isRecording();

    /**
     * Starts a take; false when the camera can't, so the caller gives the controls back.
     */
    public abstract boolean startRecord();

    /**
     * Ends the take; false when there is none to end.
     */
    public abstract boolean stopRecord();

    public abstract String getRecordType();
    public abstract String getCameraName();

    /**
     * The default does not consume touches, so callers go on with their own handling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Called only from reportLoad(true), and before the load listener is told.
     */
    public abstract void onLoaded();

    public void setLoadListener(FlagListener listener) {
        loadListener = listener;
    }

    /**
     * Reads this camera's saved JSON and applies it. A null or empty string changes nothing. Any
     * missing number becomes 0.1, so {"beauty_white":0.5} gives white 0.5 and every other stored
     * level 0.1. A missing filter or sticker object sets that item to null. All setters run after
     * parsing ends, so a JSONException caught here leaves every field as it was.
     */
    protected void readSettings() {
        String jsonStr = AppResources.getRecordSettings(getCameraId());
        if(!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                float beautyWhite = (float) root.optDouble(WHITE_KEY, 0.1f);
                float beautyBlur = (float) root.optDouble(BLUR_KEY, 0.1f);
                float beautyRed = (float) root.optDouble(RED_KEY, 0.1f);
                float bigEye = (float) root.optDouble(BIG_EYE_KEY, 0.1f);
                float thinFace = (float) root.optDouble(THIN_FACE_KEY, 0.1f);
                float filterLevel = (float) root.optDouble(FILTER_LEVEL_KEY, 0.1f);

                JSONObject filterObj = root.optJSONObject(FILTER_KEY);
                EffectInfo filter = null;
                if (filterObj != null) {
                    // The class type is read from the root object, not from inside the filter
                    // object, and defaults to 1.
                    int classType = root.optInt(FILTER_CLASS_TYPE_KEY, 1);
                    filter = EffectInfo.create(classType);
                    filter.parse(filterObj);
                }
                JSONObject stickObj = root.optJSONObject(STICKER_KEY);
                FuFaceItem item = null;
                if (stickObj != null) {
                    int classType = root.optInt(STICKER_CLASS_TYPE_KEY, 1);
                    item = FuFaceItem.create(classType);
                    item.parse(stickObj);
                }

                // applySticker is used instead of setStickerItem, so a subclass override of
                // applySticker also runs when settings are restored.
                setWhiteLevel(beautyWhite);
                setBlurLevel(beautyBlur);
                setRedLevel(beautyRed);
                setBigEyeLevel(bigEye);
                setThinFaceLevel(thinFace);
                setFilterLevel(filterLevel);
                setFilterItem(filter);
                applySticker(item);

            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        // Logged whether or not anything was parsed.
        LogUtil.log(TAG, "onRead- " + jsonStr);
    }

    /**
     * Writes the current values for this camera id. A filter or sticker is stored only when it is
     * non-null and its toJson returns non-null; otherwise it is left out and reads back as null.
     * If a put throws, the partly built object is still saved.
     */
    protected void saveSettings() {
        JSONObject root = new JSONObject();
        try {
            root.put(WHITE_KEY, getWhiteLevel());
            root.put(BLUR_KEY, getBlurLevel());
            root.put(RED_KEY, getRedLevel());
            root.put(BIG_EYE_KEY, getBigEyeLevel());
            root.put(THIN_FACE_KEY, getThinFaceLevel());
            root.put(FILTER_LEVEL_KEY, getThinFaceLevel());
            root.put(FILTER_LEVEL_KEY, getFilterLevel());

            EffectInfo effectInfo = getFilterItem();
            if (effectInfo != null) {
                JSONObject filterJson = effectInfo.toJson();
                if (filterJson != null) {
                    root.put(FILTER_CLASS_TYPE_KEY, EffectInfo.getClassType(effectInfo));
                    root.put(FILTER_KEY, filterJson);
                }
            }
            FuFaceItem item = getStickerItem();
            if(item != null) {
                JSONObject stickerJson = item.toJson();
                if(stickerJson != null) {
                    root.put(STICKER_KEY, stickerJson);
                    root.put(STICKER_CLASS_TYPE_KEY, FuFaceItem.getClassType(item));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = root.toString();
        AppResources.saveRecordSettings(getCameraId(), jsonStr);
        LogUtil.log(TAG, "onRead- " + jsonStr);
    }

    /**
     * The base class only stores the item. readSettings calls this hook, so overrides also take
     * effect on restore.
     */
    public void applySticker(FuFaceItem item) {
        setStickerItem(item);

    }

    public void setStickerItem(FuFaceItem item) {
        this.stickerItem = item;
    }

    public float getFilterLevel() {
        return filterLevel;
    }

    public float getThinFaceLevel() {
        return thinFaceLevel;
    }

    /**
     * Runs in a fixed order: the stats event (a success or fail name), then onLoaded when the load
     * succeeded, then the listener with the same flag. A listener therefore sees the subclass
     * already updated.
     */
    public void reportLoad(boolean success) {
        JSONObject content = new JSONObject();
        try {
            content.put("loc", "recordMng.onLoad");
            content.put("success", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            StatsLogger.report("aps_RecordMng_onLoad_succ", content.toString());
        } else {
            StatsLogger.report("aps_RecordMng_onLoad_fail", content.toString());
        }
        if (success) {
            onLoaded();
        }
        if (loadListener != null) {
            loadListener.onFlagChanged(success);
        }
    }

    public void setSkinSmoothing(float skinSmoothing) {
        this.skinSmoothing = skinSmoothing;
    }

    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
    }

    public void setThinFaceLevel(float thinFaceLevel) {
        this.thinFaceLevel = thinFaceLevel;
    }

    public void setWhiteLevel(float whiteLevel) {
        this.whiteLevel = whiteLevel;
    }

    public void setBigEyeLevel(float bigEyeLevel) {
        this.bigEyeLevel = bigEyeLevel;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setFilterLevel(float filterLevel) {
        this.filterLevel = filterLevel;
    }

    public void setRedLevel(float redLevel) {
        this.redLevel = redLevel;
    }

    public float getSkinSmoothing() {
        return skinSmoothing;
    }

    public float getBlurLevel() {
        return blurLevel;
    }

    public float getRedLevel() {
        return redLevel;
    }

    public float getWhiteLevel() {
        return whiteLevel;
    }

    public float getBigEyeLevel() {
        return bigEyeLevel;
    }

    public float getSharpness() {
        return sharpness;
    }

    public FuFaceItem getStickerItem() {
        return stickerItem;
    }

    public EffectInfo getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(EffectInfo item) {
        this.filterItem = item;
    }
}
