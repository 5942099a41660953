/*
 * Runs a face-tracking AR case. parseResource reads the unpacked case description, then
 * initAndEnableFace builds the face detector. If there is no tracking config, it also creates the
 * OSG scene, whose callbacks load the sticker and beauty asset list and set the algorithm's
 * animate flags. onDetected receives each frame result, forwards it to the controller and records
 * statistics. Without a tracking config it also maps twelve landmarks into the normalized output
 * space for the blender's face-lift. mResources, mOSGCreated and mPausing are shared across these
 * paths, and FaceUIHandler turns main-thread messages from FaceStateMachine into controller calls.
 */
package com.baidu.ar.face;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ar.DuMixTarget;
import com.baidu.ar.arplay.core.ARPEngine;
import com.baidu.ar.arplay.osg.OsgEngineListener;
import com.baidu.ar.base.BaseAr;
import com.baidu.ar.base.StateReporter;
import com.baidu.ar.bean.TrackRes;
import com.baidu.ar.bean.ResConfig;
import com.baidu.ar.blend.filter.FilterResult;
import com.baidu.ar.blend.filter.FilterManager;
import com.baidu.ar.core.FrameInfo;
import com.baidu.ar.core.builders.DetectorBuilder;
import com.baidu.ar.core.detector.DetectResult;
import com.baidu.ar.core.detector.DetectorSource;
import com.baidu.ar.core.detector.FrameDetector;
import com.baidu.ar.face.detector.FaceAlgoManager;
import com.baidu.ar.face.detector.FaceDetector;
import com.baidu.ar.face.detector.FaceParams;
import com.baidu.ar.face.detector.FaceResult;
import com.baidu.ar.face.detector.FaceResultModel;
import com.baidu.ar.algo.AlgoResult;
import com.baidu.ar.runtime.ArRuntime;
import com.baidu.ar.gldraw2d.models.RenderSize;
import com.baidu.ar.parser.ParserJson;
import com.baidu.ar.parser.ResConfigParser;
import com.baidu.ar.statistic.StatisticHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pause, resume and camera switches are forwarded to ARPEngine and FaceStateMachine, so the
 * engine, the state machine and this object stay in the same lifecycle state.
 */
public class FaceAr extends BaseAr {
    private static final String TAG = "bdar-face";

    private final static boolean USE_THIN_FACE_FILTER = true;
    private final static boolean USE_BIG_EUE_FILTER = true;
    /**
     * One-shot guard for initAndEnableFace. No method here clears it, so repeated calls return
     * early.
     */
    private boolean mIsOpenFaceAlgo = false;
    /**
     * Set before createOSG is called and again when the engine reports creation, so
     * onAREngineInited and initAndEnableFace do not create the OSG app twice.
     */
    private boolean mOSGCreated = false;
    /**
     * Set when loadMask finds an empty resource list, so setupResources can retry loadMask once a
     * sticker path has been added.
     */
    private boolean mLoadStickerFailed = false;
    /**
     * True between onPause and onResume. While it is set, onAREngineInited does nothing and
     * parseResource stops before resource setup and face init.
     */
    private boolean mPausing = false;

    /**
     * Landmark coordinate space of the face algorithm. It is passed to FaceParams as the frame
     * size and used by convertFacePoint as the unrotated frame (320 wide, 180 high).
     */
    private int mAlgoImageWidth = 320;
    private int mAlgoImageHeight = 180;

    /**
     * Asset paths passed to loadOSGSenceApp: beauty assets first, then at most one sticker .osgb
     * path.
     */
    private List<String> mResources = new ArrayList<>();
    /**
     * Beauty asset paths kept in mResources when changeMask or clearMask rebuild the list.
     */
    private List<String> mBeautyResources = new ArrayList<>();
    /**
     * Last trigger name reported by the engine after asset loading. onDetected compares detected
     * triggers against it by substring.
     */
    private String currentTrigger = null;
    /**
     * Sticker directory set by changeMask and cleared by clearMask. Face statistics are only
     * counted while it is non-empty.
     */
    private String mCurrentSticker = null;

    /**
     * Edge flag, so "event_face_masks_on" is counted once per change from no landmarks to
     * landmarks, not on every frame.
     */
    private boolean trackSuccess = false;

    private FaceUIHandler mHandler = null;

    /**
     * Initializes the state machine singleton and hands it a main-thread handler so it can post UI
     * messages. After the engine creates a case, the listener resumes the engine and activates the
     * current scene.
     */
    public FaceAr(Context context) {
        super(context);
        FaceStateMachine.getInstance().init();
        if (mHandler == null) {
            mHandler = new FaceUIHandler(this);
        }
        FaceStateMachine.getInstance().setMainThreadHandler(mHandler);

        ARPEngine.getInstance().registerCaseProcess(new ARPEngine.CaseProcessListener() {
            @Override
            public void afterCreate() {
                ARPEngine.getInstance().onResumeByUser();
                ARPEngine.getInstance().getCurrentScene().setActive(true);
            }

            @Override
            public void beforeCreate() {

            }
        });

    }

    /**
     * Order matters: the handler is detached before the state machine is marked DESTROY and
     * destroyed, so messages posted during teardown find no FaceAr and are ignored.
     */
    @Override
    public void release() {
        super.release();
        releaseHandler();
        FaceStateMachine.setAppState(FaceStateMachine.STATE.DESTROY);
        FaceStateMachine.destroy();
    }

    /**
     * Tears down the algorithm manager, runtime, engine and detector for a case switch. The
     * detector is read into a local so the null check and release act on the same reference, and
     * the field is nulled so initAndEnableFace builds a new one.
     */
    @Override
    public void releaseForSwitchCase() {
        super.releaseForSwitchCase();
        FaceAlgoManager.getInstance().release();
        ArRuntime.release();
        releaseEngine();
        FrameDetector detector = mDetector;
        if (detector != null) {
            detector.release();
            mDetector = null;
        }
    }

    /**
     * Called once the AR engine is ready. Ignored while paused; otherwise it creates the OSG app
     * the first time only.
     */
    public void onAREngineInited() {
        if (mPausing) {
            return;
        }
        if (!mOSGCreated) {
            mOSGCreated = true;
            Log.i(TAG, "FaceAr onAREngineInited and createOSG");
            createOSG();
        }
    }

    /**
     * Creates the OSG app only when no tracking config was parsed. Its callbacks chain: creation
     * sets rotation and calls loadMask, and asset loading then configures the algorithm and
     * reports success.
     */
    private void createOSG() {
        if (null == mTrackRes) {
            ARPEngine.getInstance().createOSGApp(720, 1280, new OsgEngineListener() {
                @Override
                public void onOSGEngineCreated() {
                    mOSGCreated = true;
                    Log.i(TAG, "FaceAr onOSGEngineCreated");
                    ARPEngine.getInstance().setOSGRotation(180);
                    loadMask();
                }

                @Override
                public void onAssetLoadingFinished(List<String> trigers) {
                    Log.i(TAG, "FaceAr onAssetLoadingFinished");
                    String json = ARPEngine.getInstance().getOSGAssetJson();

                    boolean isNeedHeadPose = getNeedHeadPoseFromJson(json);
                    boolean isNeedSkeleton = getNeedSkeletonFromJson(json);
                    boolean isNeedTriggers = getNeedTriggersFromJson(json);
                    Log.i(TAG, "人脸贴纸json:" + json
                            + "\njson解析后，needHeadPose:" + isNeedHeadPose
                            + " needSkeleton:" + isNeedSkeleton
                            + " needTriggers:" + isNeedTriggers);
                    FaceAlgoManager.getInstance().setAnimateMode(isNeedHeadPose, isNeedSkeleton, isNeedTriggers);

                    mARController.onFaceLoadingFinished(true, trigers);
                    if (null != trigers && trigers.size() > 0) {
                        // Only the last trigger in the list is kept. Example: ["blink","smile"]
                        // stores "smile".
                        currentTrigger = trigers.get(trigers.size() - 1);
                    }
                }

                @Override
                public void onFaceFrameHandleDestory(long faceFrameHandle) {
                    Log.d(TAG, "FaceAr onFaceFrameHandleDestory handle:" + faceFrameHandle);
                    if (mDetector != null) {
                        ((FaceDetector) mDetector).destroyHandle(faceFrameHandle);
                    }
                }
            });
        }
    }

    /**
     * Returns the name of the last listed entry whose name contains ".osgb", or null if the path
     * is not an existing directory or nothing matches. File.list order is not fixed, so with
     * several matches the choice depends on the listing.
     */
    private String getOsgbFromPath(String path) {
        String fileName = null;

        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] list = file.list();
            for (String l : list) {
                if (l.contains(".osgb")) {
                    fileName = l;
                }
            }
        }
        return fileName;
    }

    /**
     * Pending messages are removed and the weak reference cleared first, so a message already
     * being handled finds no FaceAr. The state machine's handler is then unset so it stops
     * posting.
     */
    private void releaseHandler() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.detach();
            mHandler = null;
        }
        FaceStateMachine.getInstance().setMainThreadHandler(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPausing = true;
        ARPEngine.getInstance().onPause();
        FaceStateMachine.setAppState(FaceStateMachine.STATE.PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPausing = false;
        ARPEngine.getInstance().onResume();
        FaceStateMachine.setAppState(FaceStateMachine.STATE.RESUME);
    }

    /**
     * Needs a controller; otherwise it returns without setting the guard, so a later call can
     * still succeed. Model paths and tracking smoothing values come from the controller, and the
     * frame size is the algorithm image size. The detector is built only if absent, but setup runs
     * on every successful first call, with a 1280x720 render size.
     */
    private void initAndEnableFace() {
        if (mIsOpenFaceAlgo || null == mARController) {
            return;
        }

        mIsOpenFaceAlgo = true;

        FaceParams params = new FaceParams();
        params.setImbinModelPath(mARController.getImbinModelPath());
        params.setAnakinDetectModelPath(mARController.getAnakinDetectModelPath());
        params.setAnakinTrackCorePath0(mARController.getAnakinTrackCorePath0());
        params.setAnakinTrackCorePath1(mARController.getAnakinTrackCorePath1());
        params.setAnakinTrackCorePath2(mARController.getAnakinTrackCorePath2());
        params.setTrackingSmoothAlpha(mARController.getTrackingSmoothAlpha());
        params.setTrackingSmoothTheshold(mARController.getTrackingSmoothTheshold());
        params.setFrameWidth(mAlgoImageWidth);
        params.setFrameHeight(mAlgoImageHeight);
        if (mDetector == null) {
            mDetector = (FrameDetector) DetectorBuilder.build(params, DetectorBuilder.Type.FACE);
        }
        mDetector.setup(new DetectorSource(false, new RenderSize(1280, 720)), mDetectorCallback);

        if (!mOSGCreated) {
            Log.i(TAG, "FaceAr initAndEnableFace and createOSG");
            createOSG();
        }

        mARController.onFaceArInited();
    }

    /**
     * Expects a JSON object with unzip_path, default_json, target_json and res_config. Missing
     * keys leave null values. Empty input or unparsable JSON reports state 4202 and stops before
     * any field changes.
     */
    @Override
    public void parseResource(String resResult) {
        super.parseResource(resResult);
        if (TextUtils.isEmpty(resResult)) {
            StateReporter.sendState(4202);
            return;
        }

        String unzipPath = null;
        String caseJsonName = null;
        String triggerJsonName = null;
        String res_config = null;
        try {
            JSONObject object = new JSONObject(resResult);
            unzipPath = (String) object.opt("unzip_path");
            caseJsonName = (String) object.opt("default_json");
            triggerJsonName = (String) object.opt("target_json");
            res_config = (String) object.opt("res_config");
        } catch (JSONException e) {
            StateReporter.sendState(4202);
            return;
        }

        TrackRes trackRes = ParserJson.parseCaseConfig(unzipPath, caseJsonName, triggerJsonName);

        // Directory passed to notifyResourceParsed. It is the "ar" subfolder of the unzip path.
        String absDir = unzipPath + File.separator + "ar";
        Log.d(TAG, "FaceAr parseResource absDir:" + absDir);
        ResConfig resConfig = ResConfigParser.parse(unzipPath, res_config);

        // Both fields are replaced even when parsing produced null. A null mTrackRes selects the
        // sticker path in createOSG and onDetected.
        mTrackRes = trackRes;
        mResConfigs = resConfig;

        if (mARMessageHandler != null) {
            mARMessageHandler.setResConfigs(mResConfigs);
        } else {
            Log.e(TAG, "ARMessageHandler is null");
        }

        StateReporter.sendStateWithData(40001, trackRes);

        if (null != mTrackRes) {
            notifyResourceParsed(absDir);
        }

        // Resource setup and face init are skipped while paused. The parsed configs above are
        // already stored.
        if (mPausing) {
            Log.i(TAG, "mPausing is true and cancel re-init face");
            return;
        }

        // Without a tracking config, the unzip directory is treated as a sticker folder and its
        // .osgb file is added to mResources.
        if (null == mTrackRes) {
            setupResources(unzipPath);
        }
        ARPEngine.getInstance().setOSGRotation(180);
        initAndEnableFace();
    }

    /**
     * Reused output array for the blender. It is overwritten in place every frame that has enough
     * landmarks, and entries can be null if conversion fails.
     */
    PointF[] mFaceliftLandmarks = new PointF[12];
    // 特征点坐标转换到用户设置给SDK的图像分辨率（取最大边）
    // 用以适配空间设置比例，便于开发者理解和解析
    private PointF convertFacePoint(PointF point) {
        // Returns null when the controller or its output target is missing. onDetected stores that
        // null into the landmark array.
        if (mARController == null) {
            return null;
        }
        // 根据前后置对坐标进行旋转
        PointF convertPoint;
        // Maps the landscape 320x180 algorithm frame to portrait. The front camera maps (x,y) to
        // (180-y, x); the back camera maps it to (180-y, 320-x), also flipping vertically. The
        // rotated frame is 180 wide and 320 high.
        if (mARController.getIsFrontCamera()) {
            convertPoint = new PointF(mAlgoImageHeight - point.y, point.x);
        } else {
            convertPoint = new PointF(mAlgoImageHeight - point.y,
                    mAlgoImageWidth - point.x);
        }

        DuMixTarget duMixTarget = mARController.getDuMixTarget();
        if (duMixTarget == null) {
            return null;
        }
        // 用户期望SDK得到的结果的分辨率
        float userWidth = duMixTarget.getTargetWidth();
        float userHeight = duMixTarget.getTargetHeight();
        // 旋转之后算法图像的宽高对应关系
        float algoWidth = mAlgoImageWidth;
        float algoHeight = mAlgoImageHeight;
        // 计算水平和垂直方向的缩放因子
        float widthScale = userWidth / algoHeight;
        float heightScale = userHeight / algoWidth;
        float scale = widthScale;
        float delta = 0;
        // 图像裁剪的距离偏差
        PointF deltaPoint = new PointF(convertPoint.x, convertPoint.y);
        // The larger scale is chosen so the rotated frame covers the whole target; the overflow is
        // cropped equally on both sides and subtracted. Example: a 720x1440 target gives
        // widthScale 4 and heightScale 4.5, so scale is 4.5 and delta is (4.5*180-720)/2 = 45.
        // Rotated point (90,160) becomes (405,720), then x is 405-45 = 360.
        if (widthScale > heightScale) {
            scale = widthScale;
            // 算法输出扩充到用户定宽之后在垂直方向上的高，计算裁剪偏移
            delta = (scale * algoWidth - userHeight) / 2.0f;
            deltaPoint.x = deltaPoint.x * scale;
            deltaPoint.y = deltaPoint.y * scale;
            deltaPoint.y = deltaPoint.y - delta;
        } else if (widthScale < heightScale) {
            scale = heightScale;
            // 算法输出扩充到用户定长之后在水平方向上的宽，计算裁剪偏移
            delta = (scale * algoHeight - userWidth) / 2.0f;
            deltaPoint.x = deltaPoint.x * scale;
            deltaPoint.y = deltaPoint.y * scale;
            deltaPoint.x = deltaPoint.x - delta;
        } else {
            scale = heightScale;
            deltaPoint.x = deltaPoint.x * scale;
            deltaPoint.y = deltaPoint.y * scale;
        }

        // Normalizes to target fractions: the example gives (360/720, 720/1440) = (0.5, 0.5).
        // Points in the cropped margin end up below 0 or above 1.
        deltaPoint.x = deltaPoint.x / userWidth;
        deltaPoint.y = deltaPoint.y / userHeight;

        return deltaPoint;
    }

    @Override
    protected void executeAlgoAction(byte[] srcData, AlgoResult filterResult) {

    }

    @Override
    public void onDetected(FrameInfo frameInfo) {
        super.onDetected(frameInfo);
        if (frameInfo == null) {
            return;
        }
        if (null == frameInfo.getDetectorResults() || frameInfo.getDetectorResults().size() < 1) {
            return;
        }
        DetectResult res = (DetectResult) frameInfo.getDetectorResults().get(0);
        if (null == res) {
            return;
        }
        if (res instanceof FaceResult) {
            FaceResultModel model = ((FaceResult) res).getFaceResultModel();
            if (model == null) {
                return;
            }

            mARController.onFaceResult(model);

            if (null != model.getFaceAlgoData() && null != model.getFaceAlgoData().getFaceFrame()) {
                FaceFrame faceFrame = model.getFaceAlgoData().getFaceFrame();
                if (null != faceFrame.getTriggersList() && faceFrame.getTriggersList().size() > 0) {
                    List<String[]> triggers = faceFrame.getTriggersList();
                    // Only the most recent trigger array is checked. Each trigger that is a
                    // substring of currentTrigger counts one expression event.
                    String[] trigersArray = triggers.get(triggers.size() - 1);
                    if (trigersArray != null && trigersArray.length > 0) {
                        for (int i = 0; i < trigersArray.length; i++) {
                            String trigger = trigersArray[i];

                            if (currentTrigger != null && currentTrigger.contains(trigger)) {
                                StatisticHelper.getInstance().statisticInfo("event_face_expression");
                            }
                        }
                    }
                }

                // Only the first face's animate points decide whether a face is tracked. A missing
                // list also counts as lost tracking.
                if (null != faceFrame.getAnimatePointsList() && faceFrame.getAnimatePointsList().size() > 0) {
                    List<FAUPoint2D[]> animatePoints = faceFrame.getAnimatePointsList();
                    FAUPoint2D[] faup2DArray = animatePoints.get(0);
                    if (!TextUtils.isEmpty(mCurrentSticker) && faup2DArray.length > 0 && !trackSuccess) {
                        trackSuccess = true;
                        StatisticHelper.getInstance().statisticInfo("event_face_masks_on");
                    } else if (!TextUtils.isEmpty(mCurrentSticker) && faup2DArray.length <= 0 && trackSuccess) {
                        trackSuccess = false;
                    }
                } else {
                    if (!TextUtils.isEmpty(mCurrentSticker) && trackSuccess) {
                        trackSuccess = false;
                    }
                }
            }

            // Face-lift path without a tracking config: any missing data or a missing blender
            // clears the blender's landmarks so an old face shape is not kept.
            if (mTrackRes == null) {
                if (model.getFaceAlgoData() == null || model.getFaceAlgoData().getFaceFrame() == null
                        || model.getFaceAlgoData().getFaceFrame().getAnimatePointsList() == null
                        || mARController.getBlender() == null) {
                    if (mARController.getBlender() != null) {
                        mARController.getBlender().setFaceliftLandmarks(null);
                    }
                    return;
                }
                List<FAUPoint2D[]> animatePoints = model.getFaceAlgoData().getFaceFrame().getAnimatePointsList();
                if (animatePoints.size() < 1) {
                    return;
                }
                FAUPoint2D[] faup2DArray = animatePoints.get(0);
                // At least 87 points are required because the highest index read below is 86.
                if (faup2DArray.length < 87) {
                    return;
                }
                // Twelve fixed landmark indices are copied in a set order and each is converted to
                // normalized output coordinates. The blender reads them by position, so the order
                // must not change.
                mFaceliftLandmarks[0] = new PointF(animatePoints.get(0)[21].getX(), animatePoints.get(0)[21].getY());
                mFaceliftLandmarks[0] = convertFacePoint(mFaceliftLandmarks[0]);
                mFaceliftLandmarks[1] = new PointF(animatePoints.get(0)[43].getX(), animatePoints.get(0)[43].getY());
                mFaceliftLandmarks[1] = convertFacePoint(mFaceliftLandmarks[1]);
                mFaceliftLandmarks[2] = new PointF(animatePoints.get(0)[20].getX(), animatePoints.get(0)[20].getY());
                mFaceliftLandmarks[2] = convertFacePoint(mFaceliftLandmarks[2]);
                mFaceliftLandmarks[3] = new PointF(animatePoints.get(0)[86].getX(), animatePoints.get(0)[86].getY());
                mFaceliftLandmarks[3] = convertFacePoint(mFaceliftLandmarks[3]);
                mFaceliftLandmarks[4] = new PointF(animatePoints.get(0)[29].getX(), animatePoints.get(0)[29].getY());
                mFaceliftLandmarks[4] = convertFacePoint(mFaceliftLandmarks[4]);
                mFaceliftLandmarks[5] = new PointF(animatePoints.get(0)[28].getX(), animatePoints.get(0)[28].getY());
                mFaceliftLandmarks[5] = convertFacePoint(mFaceliftLandmarks[5]);
                mFaceliftLandmarks[6] = new PointF(animatePoints.get(0)[67].getX(), animatePoints.get(0)[67].getY());
                mFaceliftLandmarks[6] = convertFacePoint(mFaceliftLandmarks[6]);
                mFaceliftLandmarks[7] = new PointF(animatePoints.get(0)[64].getX(), animatePoints.get(0)[64].getY());
                mFaceliftLandmarks[7] = convertFacePoint(mFaceliftLandmarks[7]);
                mFaceliftLandmarks[8] = new PointF(animatePoints.get(0)[44].getX(), animatePoints.get(0)[44].getY());
                mFaceliftLandmarks[8] = convertFacePoint(mFaceliftLandmarks[8]);
                mFaceliftLandmarks[9] = new PointF(animatePoints.get(0)[42].getX(), animatePoints.get(0)[42].getY());
                mFaceliftLandmarks[9] = convertFacePoint(mFaceliftLandmarks[9]);
                mFaceliftLandmarks[10] = new PointF(animatePoints.get(0)[48].getX(), animatePoints.get(0)[48].getY());
                mFaceliftLandmarks[10] = convertFacePoint(mFaceliftLandmarks[10]);
                mFaceliftLandmarks[11] = new PointF(animatePoints.get(0)[46].getX(), animatePoints.get(0)[46].getY());
                mFaceliftLandmarks[11] = convertFacePoint(mFaceliftLandmarks[11]);
                if (mARController.getBlender() != null) {
                    mARController.getBlender().setFaceliftLandmarks(mFaceliftLandmarks);
                }
            } else {
                // With a tracking config there is no OSG app from createOSG to release the handle,
                // so it is destroyed here after use.
                FrameDetector detector = mDetector;
                if (null != detector) {
                    ((FaceDetector) detector).destroyHandle(model.getFaceHandle());
                }
            }

        }
    }

    /**
     * Adds the sticker .osgb path found in the unzip directory. If an earlier loadMask found an
     * empty list, loading is retried now that the list has an entry.
     */
    private void setupResources(String unzipPath) {
        String fileName = getOsgbFromPath(unzipPath);
        mResources.add(unzipPath + File.separator + fileName);
        if (mLoadStickerFailed) {
            mLoadStickerFailed = false;
            this.loadMask();
        }
    }

    private void setupBeautyResources() {
        Map<String, FaceArSettings.Beauty> Beauties = mARController.getFaceArSettings().getBeauties();

        Set<String> assetPaths = new HashSet<>();

        for (Map.Entry<String, FaceArSettings.Beauty> tmp : Beauties.entrySet()) {
            String name = tmp.getValue().name;
            if (FaceBeautyType.smooth.name().equals(name)) {
                continue;
            } else if (FaceBeautyType.whiten.name().equals(name)) {
                continue;
            } else if (FaceBeautyType.eye.name().equals(name)) {
                continue;
            } else if (FaceBeautyType.thinFace.name().equals(name)) {
                continue;
            } else if (assetPaths.contains(tmp.getValue().assetPath)) {
                continue;
            } else {
                mBeautyResources.add(tmp.getValue().assetPath);
                assetPaths.add(tmp.getValue().assetPath);
            }
        }
        mResources.addAll(mBeautyResources);
    }

    /**
     * 开启滤镜
     */
    private void setupFilter() {
        FaceArSettings.Filter filter = mARController.getFaceArSettings().filterConfig;
        if (filter != null) {
            startFilters(filter.filterAssetDir);
        }
    }

    private void startFilters(String assetDir) {
        // set filter asset dir.
        FilterManager.getInstance().setAssetDir(assetDir);

        FilterManager.getInstance().startFilters("/res/filter_config.json", new FilterManager.FilterCallback<FilterResult>() {

            @Override
            public void onResult(FilterResult filterResult) {
                mARController.onFilterAvailable();
            }
        });
    }

    /**
     * Rebuilds the load list as beauty assets followed by the new sticker's .osgb path. Mirroring
     * is set from the current camera before loading so the sticker renders with the right
     * orientation.
     */
    public void changeMask(String maskPath) {
        Log.i(TAG, "changeMask:" + maskPath);
        mResources.clear();
        mResources.addAll(mBeautyResources);
        String fileName = getOsgbFromPath(maskPath);
        mResources.add(maskPath + File.separator + fileName);
        ARPEngine.getInstance().setOSGRenderMirroring(
                mARController != null && mARController.getIsFrontCamera() ? 1 : 0);
        mCurrentSticker = maskPath;
        ARPEngine.getInstance().loadOSGSenceApp(mResources);
    }

    /**
     * The argument is JSON text, not a file path. "assetAttributes" is read as a string and parsed
     * again; any JSON error, including a missing key, keeps the default true.
     */
    private boolean getNeedHeadPoseFromJson(String jsonPath) {
        boolean needHeadPose = true;
        try {
            JSONObject newJSON = new JSONObject(jsonPath);
            String assetAttributes = newJSON.getString("assetAttributes");
            if (!TextUtils.isEmpty(assetAttributes)) {
                JSONObject assetAttributesJSON = new JSONObject(assetAttributes);
                needHeadPose = assetAttributesJSON.getBoolean("needHeadPose");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return needHeadPose;
    }

    /**
     * Same parsing as the head-pose reader, for the "needSkeleton" flag.
     */
    private boolean getNeedSkeletonFromJson(String jsonPath) {
        boolean needSkeleton = true;
        try {
            JSONObject newJSON = new JSONObject(jsonPath);
            String assetAttributes = newJSON.getString("assetAttributes");
            if (!TextUtils.isEmpty(assetAttributes)) {
                JSONObject assetAttributesJSON = new JSONObject(assetAttributes);
                needSkeleton = assetAttributesJSON.getBoolean("needSkeleton");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return needSkeleton;
    }

    /**
     * Same parsing as the head-pose reader, for the "needTriggers" flag.
     */
    private boolean getNeedTriggersFromJson(String jsonPath) {
        boolean needTriggers = true;
        try {
            JSONObject newJSON = new JSONObject(jsonPath);
            String assetAttributes = newJSON.getString("assetAttributes");
            if (!TextUtils.isEmpty(assetAttributes)) {
                JSONObject assetAttributesJSON = new JSONObject(assetAttributes);
                needTriggers = assetAttributesJSON.getBoolean("needTriggers");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return needTriggers;
    }

    @Override
    public void switchCamera(boolean isFront) {
        super.switchCamera(isFront);
        ARPEngine.getInstance().setOSGRenderMirroring(isFront ? 1 : 0);
    }

    /**
     * An empty list is reported to the controller as a failed load and marked for retry by
     * setupResources, but the empty list is still passed to the engine.
     */
    private void loadMask() {
        if (null != mResources) {
            if (mResources.size() == 0) {
                mLoadStickerFailed = true;
                Log.i(TAG, "loadMask 人脸贴纸资源list长度为0！");
                if (null != mARController) {
                    mARController.onFaceLoadingFinished(false, null);
                }
            }
            ARPEngine.getInstance().setOSGRenderMirroring(
                    mARController != null && mARController.getIsFrontCamera() ? 1 : 0);
            ARPEngine.getInstance().loadOSGSenceApp(mResources);
        } else {
            Log.e(TAG, "人脸贴纸资源list为空！");
        }
    }

    /**
     * No-op if the settings define no eye beauty. Otherwise it stores the value in the settings
     * and applies it through the blender, not through engine asset attributes.
     */
    private void adjustLargeEye(float value) {
        FaceArSettings.Beauty beauty = mARController.getFaceArSettings().getBeautyByName(FaceBeautyType.eye.name());
        if (beauty == null) {
            return;
        }
        beauty.currentValue = value;
        mARController.getBlender().setLargeEyeValue(value);
    }

    /**
     * Same as the eye adjustment, for the thin-face beauty and the blender's thin-face value.
     */
    private void adjustThinFace(float value) {
        FaceArSettings.Beauty beauty = mARController.getFaceArSettings().getBeautyByName(FaceBeautyType.thinFace.name());
        if (beauty == null) {
            return;
        }
        beauty.currentValue = value;
        mARController.getBlender().setThinFaceValue(value);
    }

    /**
     * Keeps the beauty assets, drops the sticker, clears trigger and sticker state, and turns off
     * all three animate outputs before reloading.
     */
    public void clearMask() {
        Log.i(TAG, "clearMask");
        mResources.clear();
        mResources.addAll(mBeautyResources);
        mCurrentSticker = null;
        currentTrigger = null;
        FaceAlgoManager.getInstance().setAnimateMode(false, false, false);
        ARPEngine.getInstance().loadOSGSenceApp(mResources);
    }

    /**
     * Enables face tracking without a sticker: OSG rotation is set, the detector is initialized if
     * needed, and all animate outputs are turned off.
     */
    public void openFaceWithNoSticker() {
        ARPEngine.getInstance().setOSGRotation(180);
        initAndEnableFace();
        FaceAlgoManager.getInstance().setAnimateMode(false, false, false);
    }

    /**
     * Eye and thinFace go to the blender and return early. Other types set one attribute on their
     * configured asset through the engine, with the value as a string. Example: smooth at 0.5
     * sends {"beauty_intensity":"0.5"} for the smooth asset path; whiten also sends
     * "beauty_win_size" = "4".
     */
    public void adjustBeautyValueWithType(FaceBeautyType type, float value) {
        Log.i(TAG, "adjustBeautyValueWithType effect=" + type + " value=" + value);
        List<String> assets = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();

        if (type == FaceBeautyType.eye) {
            Log.e(TAG, "调整大眼滤镜值 value:" + value);
            adjustLargeEye(value);
            return;
        } else {
            if (type == FaceBeautyType.thinFace) {
                adjustThinFace(value);
                return;
            }
        }

        String name = type.name();
        String key = type.getAttrbuteName();
        FaceArSettings.Beauty beauty = mARController.getFaceArSettings().getBeautyByName(name);
        if (beauty == null) {
            Log.e(TAG, "no beauty file found with type: " + name);
            return;
        }
        beauty.currentValue = value;
        Log.i(TAG, "调整美颜数值 name: " + name + " beauty.assetPath:" + beauty.assetPath + " attrbute:" + key + " value:" + value);
        assets.add(beauty.assetPath);
        params.put(key, "" + value);
        if (type == FaceBeautyType.whiten) {
            params.put("beauty_win_size", "4");
        }
        ARPEngine.getInstance().setAssetAttributes(assets, params);
    }

    /**
     * Each type carries the engine attribute name used by adjustBeautyValueWithType. eye and
     * thinFace share a name but are routed to the blender, so this class does not use their
     * attribute.
     */
    public enum FaceBeautyType {
        smooth("beauty_intensity"),
        whiten("whiten_whiten"),
        eye("warpingMultiplier"),
        thinFace("warpingMultiplier");

        private String attrbuteName;

        FaceBeautyType(String attr) {
            attrbuteName = attr;
        }

        /**
         * Returns null for an unknown name, where valueOf would throw.
         */
        public static FaceBeautyType getFaceBeautyByName(String name) {
            if (FaceBeautyType.smooth.name().equals(name)) {
                return FaceBeautyType.smooth;
            } else if (FaceBeautyType.whiten.name().equals(name)) {
                return FaceBeautyType.whiten;
            } else if (FaceBeautyType.eye.name().equals(name)) {
                return FaceBeautyType.eye;
            } else if (FaceBeautyType.thinFace.name().equals(name)) {
                return FaceBeautyType.thinFace;
            }
            return null;
        }

        public String getAttrbuteName() {
            return attrbuteName;
        }
    }

    /**
     * Runs on the main looper and holds FaceAr weakly, so queued messages do not keep a released
     * instance alive.
     */
    public static class FaceUIHandler extends Handler {
        private WeakReference<FaceAr> mFaceArRef;

        public FaceUIHandler(FaceAr ar) {
            super(Looper.getMainLooper());
            mFaceArRef = new WeakReference<FaceAr>(ar);
        }

        public void detach() {
            if (null != mFaceArRef) {
                mFaceArRef.clear();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after detach or release, or before a controller exists, are
            // dropped.
            FaceAr faceAr = mFaceArRef.get();
            if (faceAr == null || faceAr.mARController == null) {
                return;
            }
            // Each pair of codes turns enableMdl on and off for the same second argument (1, 2,
            // -1, 0). Other codes are ignored.
            switch (msg.what) {
                case 911:
                    faceAr.mARController.enableMdl(true, 1);
                    break;
                case 912:
                    faceAr.mARController.enableMdl(false, 1);
                    break;
                case 913:
                    faceAr.mARController.enableMdl(true, 2);
                    break;
                case 914:
                    faceAr.mARController.enableMdl(false, 2);
                    break;
                case 915:
                    faceAr.mARController.enableMdl(true, -1);
                    break;
                case 916:
                    faceAr.mARController.enableMdl(false, -1);
                    break;
                case 917:
                    faceAr.mARController.enableMdl(true, 0);
                    break;
                case 918:
                    faceAr.mARController.enableMdl(false, 0);
                    break;
            }
        }
    }


    @Override
    protected void tracked(Bundle bundle) {
        super.tracked(bundle);
    }
}
