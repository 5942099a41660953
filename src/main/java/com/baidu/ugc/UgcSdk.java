/*
 * Keeps process-wide state for a video capture flow in a lazily created singleton: the app
 * context, cache directory, host callback, start configuration parsed from JSON, certificate bytes
 * and publish data. Callers set the context, pass certificate bytes through init and provide start
 * data before launching the capture screen, and isInitialized requires both the certificate bytes
 * and the start data. Static helpers test camera and microphone access by actually opening the
 * hardware. Capture results return through setResult and onResult, which either pass a recording
 * on for publishing or clear the registered activities. Publish values live in a PublishData
 * object that is loaded from storage on first read.
 */
package com.baidu.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.eureka.network.VideoResetV1;
import com.baidu.minivideo.effect.core.entity.AEffectEntity;
import com.baidu.ugc.api.CaptureBridge;
import com.baidu.ugc.api.CaptureCallback;
import com.baidu.ugc.api.CaptureHost;
import com.baidu.ugc.api.PublishData;
import com.baidu.ugc.api.Question;
import com.baidu.ugc.ar.fu.FuFaceItem;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.bean.DuArConfig;
import com.baidu.ugc.bean.SelectedTopic;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.ugc.drafs.model.VideoDraftBean;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.magicmusic.VideoEffectData;
import com.baidu.ugc.filter.model.FilterValue;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.ui.activity.BaseActivity;
import com.baidu.ugc.ui.activity.UgcVideoCaptureActivity;
import com.baidu.ugc.utils.CodecUtils;
import com.baidu.ugc.utils.ParseUtils;
import com.baidu.ugc.utils.TextFormatUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UgcSdk {
    private static final String TAG = "UgcSdk";
    /**
     * Used with double-checked locking in getInstance, where volatile makes the finished object
     * visible to other threads; release() nulls it so the next getInstance starts from empty
     * instance state.
     */
    private static volatile UgcSdk instance = null;
    private static boolean debug = false;

    /**
     * Compared with schemeCameraDirection in getFrontCamera: "0" forces the front camera and "1"
     * forces the back camera.
     */
    private static final String FRONT_CAMERA_VALUE = "0";
    private static final String BACK_CAMERA_VALUE = "1";
    /**
     * Static, so it outlives release(); it starts at 7 until setCurrentSource changes it.
     */
    private static int currentSource = 7;
    /**
     * Null means no override, so getFrontCamera falls back to the stored preference.
     */
    private static String schemeCameraDirection = null;
    /**
     * Filled once by the listener's getEncodeMaxSize and reused afterwards; being static, it
     * survives release().
     */
    private static Point encodeMaxSize = null;
    private String params;
    private String cacheDir;
    private CaptureHost ugcSdkCallback;
    private VideoResetV1 videoResetV1;
    private StartData startData;
    private Context context;
    private String creatorCenterStatus;

    /**
     * Reads winDisplayTimes from the nested "shootvideo4cash" object, with optInt giving 0 when
     * the key is missing, and both stores it in StartData and persists it; when the object is
     * absent, popLimit stays 0 and preferences are left as they were.
     */
    private static void parsePopLimit(JSONObject jsObject, StartData info) {
        try {
            JSONObject shootObj = jsObject.optJSONObject("shootvideo4cash");
            if (shootObj != null) {
                info.popLimit = shootObj.optInt("winDisplayTimes");
                UgcPreferences.setPopLimit(info.popLimit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value is read as a string and parsed with a fallback; the fallbacks 3, 2, 2 and 5 match
     * what the getSync* getters return when no start data exists, so behaviour is the same with or
     * without these keys.
     */
    private static void parseSyncConfig(JSONObject jsObject, StartData info) {
        info.syncShowWhere = ParseUtils.parseIntOrDefault(jsObject.optString("sync_show_where"), 3);
        info.syncFollowShowTimes = ParseUtils.parseIntOrDefault(jsObject.optString("follow_show_times"), 2);
        info.syncIndexShowTimes = ParseUtils.parseIntOrDefault(jsObject.optString("index_show_times"), 2);
        info.topWindowDuration = ParseUtils.parseIntOrDefault(jsObject.optString("top_window_show_duration"), 5);
    }

    /**
     * The four cover fields stay null when "cover_clarity_tip" is absent, but become empty strings
     * when the object exists and a key inside it is missing.
     */
    private static void parseCoverClarityTip(JSONObject jsObject, StartData info) {
        try {
            JSONObject coverObj = jsObject.optJSONObject("cover_clarity_tip");
            if (coverObj != null) {
                info.coverIconUrl  = coverObj.optString("image_url");
                info.coverText  = coverObj.optString("middle_text");
                info.coverTailText = coverObj.optString("tail_text");
                info.jumpUrl = coverObj.optString("jump_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getCurrentSource() {
        return currentSource;
    }

    public static String getBackCamera() {
        return BACK_CAMERA_VALUE;
    }

    /**
     * Returns true unconditionally, so isCallbackUploadResult always takes its logged-in branch.
     */
    public static boolean isLogin() {
        return true;
    }

    public static boolean isDEBUG() {
        return debug;
    }

    public static UgcSdk getInstance() {
        if (instance == null) {
            synchronized (UgcSdk.class) {
                if (instance == null) {
                    instance = new UgcSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the default camera and writes its own parameters back; any exception, including the
     * camera being held by another user, gives false. The camera is released afterwards so the
     * probe does not keep the device.
     */
    public static boolean cameraIsCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return canUse;
    }

    /**
     * Only drops the singleton reference; the static fields debug, currentSource,
     * schemeCameraDirection and encodeMaxSize keep their values.
     */
    public static void release() {
        instance = null;
    }

    // Records a short sample and treats any change between consecutive bytes as real audio input.
    public static boolean hasAudioPermission() {
        // Minimum buffer for 8000 Hz mono 16-bit PCM; the recorder itself is given twice that
        // size.
        int buffsize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord ar;
        try {
            ar = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    buffsize * 2);
            ar.startRecording();
        } catch (Exception e) {
            // A failure to build or start the recorder returns here, before the try/finally, so
            // stop and release are not reached for it.
            return false;
        }
        byte[] datas = new byte[buffsize];
        int i = 0;
        // 9999 lies outside the byte range -128..127, so it marks "no previous sample" and the
        // first byte can never count as a change.
        int lastSample = 9999;
        try {
            while (true) {
                // The read count is ignored, so bytes the read does not fill keep their earlier
                // contents, which are zeros on the first pass.
                ar.read(datas, 0, buffsize);
                for (byte sample : datas) {
                    // lastSample carries across reads, so a change between the last byte of one
                    // buffer and the first byte of the next also counts.
                    if (lastSample != 9999 && lastSample != sample) {
                        return true;
                    }
                    i += 1;
                    lastSample = sample;
                }
                // Checked only after a whole buffer, so with a 640-byte buffer a constant signal
                // is given up after 10240 bytes (16 buffers), the first multiple above 10000.
                if (i > 10000) {
                    return false;
                }
            }
        } finally {
            // stop can throw when recording never really started, so it is guarded to make sure
            // release still runs.
            try {
                ar.stop();
            } catch (Exception e) {
            }
            ar.release();
        }
    }

    // Reads the hidden permission flag that some vendor camera implementations expose.
    public static boolean isVivoHasCameraPermission() {
        // Starts at true, so any failure to open the camera or find the field leaves the answer
        // true.
        boolean hasPermission = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            // getDeclaredField searches only the runtime class itself, not its superclasses, so
            // the flag must be declared on the concrete camera class.
            Field field = camera.getClass().getDeclaredField("mHasPermission");
            field.setAccessible(true);
            hasPermission = (boolean)field.get(camera);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed release returns true whatever the field held.
                return true;
            }
        }

        return hasPermission;
    }

    public static void setCurrentSource(int currentSource) {
        UgcSdk.currentSource = currentSource;
    }

    public static void setSchemeCameraDirection(String cameraDirection) {
        schemeCameraDirection = cameraDirection;
    }

    /**
     * Checks in order of priority: source type 0 always uses the back camera, then the scheme
     * override, then the saved preference. For example, scheme "1" with source type 2 gives false.
     */
    public boolean getFrontCamera() {
        if (startData != null && startData.sourceType == StartData.SOURCE_TYPE_LONG_VIDEO) {
            return false;
        } else if (TextUtils.equals(schemeCameraDirection, FRONT_CAMERA_VALUE)) {
            return true;
        } else if (TextUtils.equals(schemeCameraDirection, BACK_CAMERA_VALUE)) {
            return false;
        } else {
            return UgcPreferences.isFrontCamera();
        }
    }

    /**
     * Uses Application's context rather than the stored one; returns null when the asset cannot be
     * opened, and the caller owns and must close any stream returned.
     */
    public InputStream getResInputStream(String filename) {
        InputStream ret = null;
        Context context = Application.getContext();
        try {
            ret = context.getAssets().open(filename);
        } catch (IOException e) {
        }
        return ret;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    /**
     * Falls back to the default resource string when there is no start data or when downgradeText
     * is blank.
     */
    public String getDowngradeText() {
        if (startData != null && !TextFormatUtils.isBlank(startData.downgradeText)) {
                return startData.downgradeText;
        }
        return Application.getContext().getString(R.string.down_grade_default_text);
    }

    /**
     * Replaces the start data without launching anything, the same as setStartData.
     */
    public void resumeInitData(StartData startData) {
        this.startData = startData;
    }

    public void setCreatorCenterStatus(String status) {
        creatorCenterStatus = status;
    }

    public String getCreatorCenterStatus() {
        return creatorCenterStatus;
    }

    /**
     * Set only by the not-logged-in branch of isCallbackUploadResult and fired by onLiginChanged.
     */
    private OnLoginCallback loginCallback;

    interface OnLoginCallback {
        void onLogin(boolean success);
    }

    /**
     * Does nothing when no callback is pending; the callback is not cleared after firing, so
     * repeated calls repeat the draft save and the toast.
     */
    public void onLiginChanged(boolean success) {
        if (loginCallback != null) {
            loginCallback.onLogin(success);
        }
    }

    public void toLogin(Context context, int loginType, String loginTipTitle) {
        // Needs ugcSdkCallback to be set through init, initUgcSdkCallback or setUgcSdkCallback
        // first, or this call throws NullPointerException.
        ugcSdkCallback.showLoginNotNeededForBusiness(context, loginType, loginTipTitle);
    }

    /**
     * The result depends only on isInitialized and a non-empty uploadPath; when both hold, it
     * shows a toast and reports true.
     */
    public boolean startVideoPreviewActivity(Context context, String outputVideoPath, String uploadPath,
                                            int source, boolean topic, boolean music, String inputVideoPath) {
        if (isInitialized() && !TextUtils.isEmpty(uploadPath)) {
            Toast.makeText(context, "UgcSdk to publish " + uploadPath, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * A code-0 result carrying a video path or photos is handled by isCallbackUploadResult;
     * otherwise codes -1 and 1 clear all activities and other codes do nothing. For example, code
     * 0 with an empty path and no photos matches neither -1 nor 1, so nothing happens.
     */
    public void onResult(Context context, int resultCode, UgcSdk.ResultData data) {
        if (UgcSdk.isDEBUG()) {
            Log.d(TAG, "onResult code = " + resultCode);
        }
        boolean result = isCallbackUploadResult(context, resultCode, data);
        if (!result) {
            if (resultCode == -1) {
                finishAllActivity();
            } else if (resultCode == 1) {
                finishAllActivity();
            }
        }
    }

    private boolean isCallbackUploadResult(final Context context, int resultCode, final ResultData data) {
        if (resultCode == 0 && data != null) {
            // Accepts either a non-empty video path or at least one photo, so a photo-only result
            // is also treated as a result to publish.
            if (!TextUtils.isEmpty(data.outputVideoPath) || (data.photoDataList != null && data.photoDataList.size() > 0)) {
                if (UgcSdk.isDEBUG()) {
                    Log.d(TAG, "onResult data = " + data.toJSON());
                }
                boolean login = UgcSdk.getInstance().isLogin();
                if (!login) {
                    ArrayList list = new ArrayList();
                    Map.Entry<String, String> type = new AbstractMap.SimpleEntry("type", "unlogin");
                    list.add(type);
                    // After a successful login, the current draft, if any, gets its user ID set
                    // from the draft directory and is saved, and then the publish toast is shown.
                    loginCallback = new OnLoginCallback() {
                        @Override
                        public void onLogin(boolean success) {
                            if (success) {
                                VideoDraftBean bean = DraftManager.getInstance().getCurrentDraft();
                                if (bean != null) {
                                    bean.setUserID(DraftManager.getInstance().getDraftDir());
                                    DraftManager.getInstance().saveDraft(bean, false);
                                }
                                Toast.makeText(context, "to publish " + data.outputVideoPath, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    // The flow continues only when the host later reports back through
                    // onLiginChanged.
                    getInstance().getUgcSdkCallback().onLoginNotNeeded(context);
                } else {
                    ArrayList list = new ArrayList();
                    Map.Entry<String, String> type = new AbstractMap.SimpleEntry("type", "login");
                    list.add(type);
                    Toast.makeText(context, "to publish " + data.outputVideoPath, Toast.LENGTH_SHORT).show();
                }
                // True tells onResult that the result was handled, so it does not clear the
                // activities.
                return true;
            }
        }
        return false;
    }

    /**
     * Serializable with a fixed serialVersionUID so its serialized form stays readable;
     * serialization succeeds only if the non-null values of the object-typed fields are
     * serializable too.
     */
    public static class ResultData implements Serializable {
        private static final long serialVersionUID = 4168698601975684152L;

        public String outputVideoPath;
        public String musicPath;
        public long musicStartTime;
        public long videoDuration;

        public int uploadVideoType;
        public String jsonParams;
        public boolean onlyPreview;

        public VideoEffectData videoEffectData;
        public FilterValue mFilterValue;

        public String localImageListKey;
        public ArrayList<MultiMediaData> photoDataList;
        public AEffectEntity photoAEffectEntity;

        public String transMusicPath;

        public String mVideoTransPath1;
        public String mVideoTransPath2;

        public boolean isNeedSaveLocal = false;


        /**
         * Writes only four fields; a null outputVideoPath or jsonParams is left out, since
         * JSONObject.put with null removes the key.
         */
        public String toJSON() {
            JSONObject data = new JSONObject();
            try {
                data.put("output_video_path", outputVideoPath);
                data.put("upload_video_type", uploadVideoType);
                data.put("json_params", jsonParams);
                data.put("onlyPreview", onlyPreview);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data.toString();
        }
    }

    /**
     * Start configuration for a capture session, built by parseJSON from host JSON; the duration
     * defaults are a 3 minimum with a maximum of 20, or 300 for source type 0.
     */
    public static class StartData {
        private static int DEFAULT_MIN_DURATION = 3;
        private static int DEFAULT_MAX_DURATION_SHORT = 20;
        private static int DEFAULT_MAX_DURATION_LONG = 300;
        public String camerabtns;
        public String delayTimes;
        public ArrayList<String> mCameraBtns;
        public ArrayList<String> mCountDown;

        public String musicPageUrl;
        public boolean isHideAlbum;
        public String mPublishHint;
        public String mPreTab;
        public String mPreLoc;
        public String topicPageUrl;
        public int minDuration;
        public int maxDuration;
        public int sourceType;

        public int syncFollowShowTimes;
        public int syncIndexShowTimes;
        public int syncShowWhere;

        public String adExtInfo;

        public int topWindowDuration;

        public SelectedTopic topicSelect;

        public boolean isNaMusic = true;
        public boolean isPreMixMode = true;
        public boolean isFollowTimePermSwitch = false;

        public boolean isBaiduAR = false;
        public int popLimit = 0;
        public String coverIconUrl;
        public String coverText;
        public String coverTailText;
        public String jumpUrl;
        public String downgradeText;
        public String publishBtnTxt;

        public int permissionTestType;

        /**
         * topicSelect is non-null right after construction.
         */
        public StartData() {
            super();
            topicSelect = new SelectedTopic();
        }

        /**
         * Returns null only when the text is not a valid JSON object; every field is read with
         * opt*, so missing keys give defaults and the helper parsers catch their own errors.
         */
        public static StartData parseJSON(String json) {
            try {
                StartData info = new StartData();
                JSONObject jsObject = new JSONObject(json);
                parseDuration(jsObject, info);
                parseCoverClarityTip(jsObject, info);
                parsePopLimit(jsObject, info);
                parseSyncConfig(jsObject, info);
                info.camerabtns = jsObject.optString("camerabtns");
                info.delayTimes = jsObject.optString("delaytime");
                info.musicPageUrl = jsObject.optString("music_pageurl");
                info.topicPageUrl = jsObject.optString("topic_pageurl");
                info.isHideAlbum = jsObject.optBoolean("hide_album");
                info.mPublishHint = jsObject.optString("publish_hint");
                info.mPreTab = jsObject.optString("pre_tab");
                info.mPreLoc = jsObject.optString("pre_loc");
                // Keeps the field's default of true when the key is missing, whereas the other
                // booleans here default to false.
                info.isNaMusic = jsObject.optBoolean("is_na_music", info.isNaMusic);
                info.isFollowTimePermSwitch = jsObject.optBoolean("is_follow_time_perm_switch");
                info.permissionTestType = jsObject.optInt("permission_type_test");
                info.downgradeText = jsObject.optString("downgrade_text");
                info.firstlyShootTest = jsObject.optInt("first_shoot_test");

                info.firstlyShootCaptureSwitch = jsObject.optInt("first_capture_guide_switch");
                info.firstlyShootCapturetxt = jsObject.optString("first_capture_guide_txt");
                info.firstlyShootCaptureNum = jsObject.optInt("first_capture_guide_num", 1);
                info.firstlyShootGiveUpTextSwitch = jsObject.optInt("first_capture_giveup_text_switch");
                info.firstlyShootGiveUpText = jsObject.optString("first_capture_giveup_text");

                info.firstlyShootPreviewSwitch = jsObject.optInt("first_preview_guide_switch");
                info.firstlyShootPreviewTxt = jsObject.optString("first_preview_guide_txt");
                info.firstlyShootPreviewNum = jsObject.optInt("first_preview_guide_num",1);

                info.firstlyShootPublishSwitch = jsObject.optInt("first_publish_guide_switch");
                info.firstlyShootPublishTxt = jsObject.optString("first_publish_guide_txt");
                info.firstlyShootPublishNum = jsObject.optInt("first_publish_guide_num");

                info.firstlyShootHasPublishedSwitch = jsObject.optInt("has_publish_video_txt_switch", 1);
                info.firstlyShootHasPublishedTxt = jsObject.optString("has_publish_video_txt");

                info.recordPanelTabs = jsObject.optString("record_panel_tabs");
                info.previewPanelTabs = jsObject.optString("preview_panel_tabs");

                info.videoCdnAccelerateDomain = jsObject.optString("video_cdn_accelerate_domain");
                info.imageCdnAccelerateDomain = jsObject.optString("image_cdn_accelerate_domain");

                return info;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses again on each call and replaces mCameraBtns; returns null when the string is
         * empty or not a JSON array, leaving mCameraBtns as an empty list in the latter case.
         * optString turns numbers into text, so ["a",1] gives "a" and "1".
         */
        public ArrayList<String> getCameraBtns() {
            if (!TextUtils.isEmpty(camerabtns)) {
                mCameraBtns = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(camerabtns);
                    for (int i = 0; i < array.length(); i++) {
                        mCameraBtns.add(array.optString(i));
                    }
                    return mCameraBtns;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Works like getCameraBtns on delaytime; for example "[3,10]" gives "3" and "10".
         */
        public ArrayList<String> getCountDown() {
            if (!TextUtils.isEmpty(delayTimes)) {
                mCountDown = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(delayTimes);
                    for (int i = 0; i < array.length(); i++) {
                        mCountDown.add(array.optString(i));
                    }
                    return mCountDown;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * optInt returns 0 for a missing "source_type", so input without that key is treated as
         * this long-video type.
         */
        private static final int SOURCE_TYPE_LONG_VIDEO = 0;

        private String recordPanelTabs;
        private String previewPanelTabs;

        /**
         * Hides the tab when the tab string is empty or lacks the word; contains is a substring
         * match, so "music,volume" shows both the music and the volume tabs.
         */
        public boolean isHideMusicTabsInPreview() {
            return TextUtils.isEmpty(previewPanelTabs) ? true : !previewPanelTabs.contains("music");
        }

        public boolean isHideVolumeTabsInRecord() {
            return TextUtils.isEmpty(recordPanelTabs) ? true : !recordPanelTabs.contains("volume");
        }

        public boolean isHideVolumeTabsInPreview() {
            return TextUtils.isEmpty(previewPanelTabs) ? true : !previewPanelTabs.contains("volume");
        }

        public boolean isHideMusicTabsInRecord() {
            return TextUtils.isEmpty(recordPanelTabs) ? true : !recordPanelTabs.contains("music");
        }

        public int firstlyShootTest;

        public int firstlyShootCaptureSwitch;
        public String firstlyShootCapturetxt;
        public int firstlyShootCaptureNum;
        public int firstlyShootGiveUpTextSwitch;
        public String firstlyShootGiveUpText;

        public int firstlyShootPreviewSwitch;
        public String firstlyShootPreviewTxt;
        public int firstlyShootPreviewNum;

        public int firstlyShootPublishSwitch;
        public String firstlyShootPublishTxt;
        public int firstlyShootPublishNum;

        public int firstlyShootHasPublishedSwitch;
        public String firstlyShootHasPublishedTxt;

        public String videoCdnAccelerateDomain;
        public String imageCdnAccelerateDomain;

    }

    /**
     * "duration" is read with optString, so either a nested object or a string holding JSON works.
     * Integer.parseInt on a missing "min" or "max" throws NumberFormatException, which is caught
     * and leaves that value at 0.
     */
    private static void parseDuration(JSONObject jsObject, StartData info) {
        try {
            info.sourceType = jsObject.optInt("source_type");
            JSONObject obj = null;
            String duration = jsObject.optString("duration");
            if (!TextUtils.isEmpty(duration)) {
                obj = new JSONObject(duration);
                info.minDuration = Integer.parseInt(obj.optString("min"));
                info.maxDuration = Integer.parseInt(obj.optString("max"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both values must be positive or both are reset, so a parsed min with a failed max still
        // ends with min 3. For example, source_type 0 with no duration gives 3 and 300, and
        // source_type 1 gives 3 and 20.
        if (info.minDuration > 0 && info.maxDuration > 0) {
        } else {
            info.minDuration = StartData.DEFAULT_MIN_DURATION;
            if (info.sourceType == StartData.SOURCE_TYPE_LONG_VIDEO) {
                info.maxDuration = StartData.DEFAULT_MAX_DURATION_LONG;
            } else {
                info.maxDuration = StartData.DEFAULT_MAX_DURATION_SHORT;
            }
        }
    }

    public int getSourceType() {
        // 0 without start data, which equals the long-video constant, so getFrontCamera and
        // parseDuration treat that case as long video.
        return startData != null ? startData.sourceType : 0;
    }

    public Context getContext() {
        return context;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public StartData getStartData() {
        return startData;
    }

    public void setStartData(StartData startData) {
        this.startData = startData;
    }

    public CaptureHost getUgcSdkCallback() {
        return ugcSdkCallback;
    }

    /**
     * Stores the certificate first, which wakes any waiter, then installs a new CaptureBridge,
     * replacing any callback set earlier through setUgcSdkCallback.
     */
    public void init(byte[] data) {
        setmSDKCertificateData(data);
        initUgcSdkCallback();
    }

    /**
     * Keeps the application context so the singleton does not hold an activity; a null argument is
     * ignored, and the event listener is registered with AppHolder each time.
     */
    public void initContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            AppHolder.getInstance().setContext(this.context);
            AppHolder.getInstance().setEventListener(new UgcEventListener() {
                @Override
                public boolean isAr() {
                    return AppConfig.getArType() == 1;
                }

                @Override
                public String getMixVideoAudioAbsolutePath() {
                    return CachePaths.getMixOutputPath();
                }

                @Override
                public File generateAudioTranstFile() {
                    return CachePaths.getTranscodeAudioFile();
                }

                @Override
                public void startRevertVideo(String videoOutFilePath, String videoInputPath, String videoIntputVoice, String featurePath) {
                }

                // Looks the value up in memory, then in preferences, then asks the codec, and
                // persists the result once it is computed.
                @Override
                public Point getEncodeMaxSize() {
                    if (encodeMaxSize == null) {
                        encodeMaxSize = UgcPreferences.getEncodeMaxSize();
                    }

                    if (encodeMaxSize == null) {
                        // The AVC MIME constant and the codec query are used from API 21 on; older
                        // devices start at 0x0, which the check below always replaces with the
                        // screen size.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            encodeMaxSize = CodecUtils.getMaxSupportedSize(MediaFormat.MIMETYPE_VIDEO_AVC);
                        } else {
                            encodeMaxSize = new Point(0, 0);
                        }
                        // never report less than the minimum encode size
                        if (encodeMaxSize.x * encodeMaxSize.y < ScreenSize.getWidth() * ScreenSize.getHeight()) {
                            // For example, a 1920x1080 codec limit on a 1080x2340 screen gives
                            // 2073600 < 2527200, so the screen size 1080x2340 is used.
                            encodeMaxSize.x = ScreenSize.getWidth();
                            encodeMaxSize.y = ScreenSize.getHeight();
                        }
                        UgcPreferences.setEncodeMaxSize(encodeMaxSize);
                    }
                    return encodeMaxSize;
                }

                @Override
                public DuArConfig getDuArConfig() {
                    return new DuArConfig("YOUR_AR_APP_ID", "YOUR_AR_API_KEY", "", AppConfig.getArResourcePath());
                }

                @Override
                public InputStream getResInputStream(String resName) {
                    InputStream inputStream = null;
                    // Only "face_beautification" is mapped, to the asset
                    // "face_beautification.mp3"; any other name gives null.
                    if ("face_beautification".equals(resName)) {
                        UgcSdk instance = UgcSdk.getInstance();
                        inputStream = instance.getResInputStream("face_beautification.mp3");
                    }
                    return inputStream;
                }

                @Override
                public long getMiniRecordSdCardSize() {
                    // 50 * 1024 * 1024 = 52,428,800 bytes.
                    return 50 * 1024 * 1024;
                }

                @Override
                public boolean checkCertificateValid(int code) {
                    return true;
                }

                @Override
                public int checkCertificate(String url) {
                    return 0;
                }
            });
        }
    }

    public boolean isSyncShowHome() {
        // True for values 3 and 1; with no start data the default is 3, so the result is true.
        return getSyncShowWhere() == 3 || getSyncShowWhere() == 1;
    }

    public int getSyncShowWhere(){
        return startData != null ? startData.syncShowWhere : 3;
    }
    public int getSyncTopWindowDuration(){
        return startData != null ? startData.topWindowDuration : 5;
    }

    public int getSyncFollowShowTimes() {
        return startData != null ? startData.syncFollowShowTimes : 2;
    }

    public int getSyncIndexShowTimes() {
        return startData != null ? startData.syncIndexShowTimes : 2;
    }

    public void initUgcSdkCallback() {
        this.ugcSdkCallback = new CaptureBridge();
    }

    /**
     * Stores the context as given, unlike initContext, and also sets the context on Application,
     * which getResInputStream and getDowngradeText read.
     */
    public void setContext(Context context) {
        this.context = context;
        Application.setContext(context);
    }

    public void setCacheDir(String dir) {
        // Passes the directory on to AppHolder as well, so both holders stay the same.
        this.cacheDir = dir;
        AppHolder.getInstance().setCacheDir(cacheDir);
    }

    public void setUgcSdkCallback(CaptureHost ugcSdkCallback) {
        this.ugcSdkCallback = ugcSdkCallback;
    }

    private byte[] mSDKCertificateData;
    /**
     * Used only for wait/notify between setmSDKCertificateData and isCertificateDataInitialized;
     * the byte array itself is not read under it.
     */
    private final Object mSDKCertificateDataLock = new Object();
    public boolean isInitedSdkCertificate() {
        return mSDKCertificateData != null;
    }

    public boolean isInitedStartData() {
        return startData != null;
    }

    public byte[] getSDKCertificateData(){
        return mSDKCertificateData;
    }

    /**
     * The first call while the field is null wins and later calls are ignored; even a null
     * argument wakes waiters, who then still see no data. notifyAll must run inside synchronized
     * or it throws IllegalMonitorStateException.
     */
    public void setmSDKCertificateData(byte[] sdkCertificateData){
        if (mSDKCertificateData == null) {
            mSDKCertificateData = sdkCertificateData;
            try {
                synchronized (mSDKCertificateDataLock) {
                    mSDKCertificateDataLock.notifyAll();
                }
            } catch (Exception e) {
            }
        }
    }

    // Blocks up to one second until the certificate data has been set.
    public void isCertificateDataInitialized(){
        // Needs the context to be set, since getContext() is dereferenced; calling from the main
        // thread is refused so that the wait cannot stall the UI.
        if (Thread.currentThread() == getContext().getMainLooper().getThread()) {
            throw new RuntimeException("can not been call in main thread!");
        }
        // Returns without a result, so callers must check isInitedSdkCertificate afterwards,
        // because the 1000 ms wait can end with the data still unset.
        if (mSDKCertificateData == null) {
            try {
                synchronized (mSDKCertificateDataLock) {
                    mSDKCertificateDataLock.wait(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * item must be non-null because toJson is called on it; the host is told that capture closed
     * before the new start data replaces the old.
     */
    public void startActivity(StartData data, FuFaceItem item) {
        if(context == null || data == null){
            return;
        }
        if(ugcSdkCallback == null){
            return;
        }
        ugcSdkCallback.onCaptureClosed();
        startData = data;
        Intent intent = new Intent(context, UgcVideoCaptureActivity.class);
        // NEW_TASK is needed because the stored context is usually the application context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pretab", startData.mPreTab);
        intent.putExtra("faceitem", item.toJson().toString());
        context.startActivity(intent);
    }
    public void startActivity(StartData data, boolean isFollowIndex) {
        if(context == null || data == null){
            return;
        }
        if(ugcSdkCallback == null){
            return;
        }
        ugcSdkCallback.onCaptureClosed();
        startData = data;
        Intent intent = new Intent(context, UgcVideoCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pretab", startData.mPreTab);
        intent.putExtra("isFollow", isFollowIndex);
        context.startActivity(intent);
    }
    /**
     * Unlike the other overloads, this one neither requires a host callback nor calls
     * onCaptureClosed.
     */
    public void startActivity(StartData data) {
        if(context == null || data == null){
            return;
        }
        startData = data;
        Intent intent = new Intent(context, UgcVideoCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pretab", startData.mPreTab);
        context.startActivity(intent);
    }

    public VideoResetV1 getVideoResetV1() {
        return videoResetV1;
    }

    public void setVideoResetV1(VideoResetV1 videoResetV1) {
        this.videoResetV1 = videoResetV1;
    }

    /**
     * Both the certificate bytes and the start data must be present; the context and the callback
     * are not checked.
     */
    public boolean isInitialized() {
        return mSDKCertificateData != null && startData != null;
    }

    public void addActivity(Activity activity) {
        BaseActivity.registerActivity(activity);
    }

    public void removeActivity(Activity activity) {
        BaseActivity.unregisterActivity(activity);
    }

    public void finishAllActivity() {
        BaseActivity.clearActivities();
    }

    /**
     * Cached copy of the publish values; getters load it from storage when null, while setters
     * create an empty one without loading.
     */
    private PublishData publishData = null;
    /**
     * Only this setter saves to storage; setVideoId and setQuestion change the cached copy in
     * memory only.
     */
    public void setCaptureCallback(CaptureCallback callback) {
        if (publishData == null) {
            publishData = new PublishData();
        }
        publishData.captureCallback = callback;
        publishData.save(context);
    }

    public CaptureCallback getCaptureCallback() {
        if (publishData == null) {
            publishData = PublishData.load(context);
        }
        if (publishData != null) {
            return publishData.captureCallback;
        }
        return null;
    }

    public void setResult(Context context,int resultCode, ResultData data) {
        onResult(context, resultCode, data);
    }

    public Long getVideoId() {
        if (publishData == null) {
            publishData = PublishData.load(context);
        }
        if (publishData != null) {
            return publishData.videoId;
        }
        return null;
    }

    public void setVideoId(Long videoId) {
        if (publishData == null) {
            publishData = new PublishData();
        }
        publishData.videoId = videoId;
    }

    public Question getQuestion() {
        if (publishData == null) {
            publishData = PublishData.load(context);
        }
        if (publishData != null) {
            return publishData.question;
        }
        return null;
    }

    public void setQuestion(Question question) {
        if (publishData == null) {
            publishData = new PublishData();
        }
        publishData.question = question;
    }

    /**
     * Clears the stored data and the cache, so the next getter loads again from storage;
     * videoResetV1 is dropped as well.
     */
    public void clearPublishData(Context context) {
        PublishData.clearData(context);
        publishData = null;
        videoResetV1 = null;
    }
}
