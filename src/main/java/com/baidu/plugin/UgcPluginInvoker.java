/*
 * Routes action strings from a caller, each with an optional JSON payload, to Capture, UgcSdk,
 * AppConfig and MusicPlayManager. dispatch matches the action against the string constants and
 * calls one handler. Most handlers parse the payload, read keys with opt* defaults and forward
 * them, printing and swallowing exceptions, and nothing is returned to the caller. Muxer status
 * messages go to the listener held by UgcSdkHolder. The arType in AppConfig is written by the
 * setData and startCaptureActivity actions and read back in startCapture. A private duration check
 * clips a video into a lazily set cache directory and waits on a latch that VideoCheckCallback
 * releases.
 */
package com.baidu.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.ugc.Capture;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.ar.duar.DuFaceItem;
import com.baidu.ugc.ar.fu.FuFaceItem;
import com.baidu.ugc.bean.SelectedTopic;
import com.baidu.ugc.UgcSdkHolder;
import com.baidu.ugc.StartDataFactory;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.file.util.FileDeleter;
import com.baidu.ugc.media.VideoDurationUtils;
import com.baidu.ugc.post.remoteproccess.MuxerBridge.ListenerStub;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.utils.MainThreadHandler;
import com.baidu.ugc.utils.MusicPlayManager;
import com.baidu.ugc.utils.ClipWriter;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Handlers that touch no instance state are static and can be called directly. dispatch, the
 * duration check and the instance handlers need an object, which owns cacheDir.
 */
public class UgcPluginInvoker {
    /**
     * Each action value must equal the caller's string exactly, since dispatch compares with
     * case-sensitive equals.
     */
    private static final String ACTION_UPDATE_DRAFT_WITH_USER_ID = "updateDraftwithUserId";

    private static final String ACTION_UPDATE_DRAFT_BEAN_AND_DB = "updateDraftBeanAndDB";

    private static final String ACTION_QUERY_DRAFT_BY_NAME_AND_USER_ID = "queryByDraftNameAndUserId";

    private static final String ACTION_INIT_START_DATA = "initStartData";

    private static final String ACTION_STOP_MUSIC = "stopMusic";

    private static final String ACTION_RELEASE_MUSIC = "releaseMusic";

    private static final String ACTION_PLAY_NO_LOOP = "playNoLoop";

    private static final String ACTION_SET_ASYNC_PUBLISH = "setAsyncPublish";

    private static final String ACTION_ON_CONVERT_SUCCESS = "onConvertSuccess";

    private static final String ACTION_ON_CONVERT_FAILED = "onConvertFailed";

    private static final String ACTION_ON_CONVERT_PROGRESS = "onConvertProgress";

    private static final String ACTION_ON_CONVERT_ABORTED = "onConvertAborted";

    private static final String ACTION_ON_MUXER_STATUS = "onMuxerStatus";

    private static final String ACTION_RESET_FIRSTLY_SHOOT_GUIDE_HTTP_STATUS = "resetFirstlyShootGuideHttpStatus";

    private static final String ACTION_LOGIN_FOR_FIRSTLY_SHOOT_GUIDE = "loginForFirstlyShootGuide";

    public final static int STATUS_ERROR = 0;

    public final static int STATUS_SUCCESS = 1;

    public final static int STATUS_PROGRESS = 2;

    public final static int STATUS_START = 3;


    /**
     * Fixed name of the temporary clip in cacheDir, so every duration check writes to the same
     * path.
     */
    private static final String CHECK_VIDEO_FILE_NAME = "checking.mp4";


    /**
     * Bounds in milliseconds are 3000 and 600000. checkVideoDuration rejects durations at or below
     * the minimum and above the maximum, so exactly 3000 fails and exactly 600000 passes.
     */
    private static final int MIN_DURATION_MS = 3 * 1000;
    private static final int MAX_DURATION_MS = 10 * 60 * 1000;

    /**
     * 500 * 1000 = 500000, passed as the end argument of ClipWriter.clip with start 0 during the
     * duration check.
     */
    private static final int CHECK_CLIP_LENGTH_MS = 500 * 1000;

    /**
     * Set from CachePaths.getCacheRootPath on the first duration check and reused afterwards;
     * holds the temporary check clip.
     */
    private File cacheDir;

    /**
     * Tries the actions in order and runs the first match. A null or unknown action matches
     * nothing and returns silently. Capture.init and the two toast branches run outside any try,
     * so their exceptions reach the caller.
     */
    public void dispatch(Context context, String action, String callId, String jsonString) {
        if (ACTION_INIT.equals(action)) {
            Capture.init(context);
        } else if (ACTION_SET_DATA.equals(action)) {
            setArType(jsonString);
        } else if (ACTION_START_CAPTURE_ACTIVITY.equals(action)) {
            startCapture(jsonString);
        } else if (ACTION_REVERT_BACK_UP.equals(action)) {
            revertBackUp();
        } else if (ACTION_SET_AUTHORITY_ALBUM_RESULT.equals(action)) {
            setAuthorityAlbumResult(jsonString);
        } else if (ACTION_OPEN_APP_DETAIL_PAGE.equals(action)) {
            openAppDetailPage(context);
        } else if (ACTION_FINISH_ALL_ACTIVITY.equals(action)) {
            finishAllActivity();
        } else if (ACTION_SET_DRAFT_FILE_PATH.equals(action)) {
            setDraftFilePath(jsonString);
        } else if (ACTION_ON_LOGIN_CHANGED.equals(action)) {
            onLoginChanged(jsonString);
        } else if (ACTION_SELECT_VIDEO_FROM_ALBUM.equals(action)) {
            selectVideoFromAlbum(context);
        } else if (ACTION_CLEAR_PUBLISHED_FOLDER.equals(action)) {
            clearPublishedFolder();
        } else if (ACTION_UPDATE_DRAFT_WITH_USER_ID.equals(action)) {
            updateDraftWithUserId(context, jsonString);
        } else if (ACTION_UPDATE_TOPIC.equals(action)) {
            updateSelectTopic(jsonString);
        } else if (ACTION_START_PREVIEW_ACTIVITY.equals(action)) {
            // Preview and clip actions only show a short toast; no activity is started for them.
            Toast.makeText(context, "PluginInvoker do not support preview", Toast.LENGTH_SHORT)
                    .show();
        } else if (ACTION_START_CLIP_ACTIVITY.equals(action)) {
            Toast.makeText(context, "METHOD_NAME_START_CLIP", Toast.LENGTH_SHORT).show();
        } else if (ACTION_INSERT_DB_DRAFT_BACK_UP.equals(action)) {
            insertDraftBackUp(jsonString);
        } else if (ACTION_UPDATE_DRAFT_BEAN_AND_DB.equals(action)) {
            updateDraftBean(jsonString);
        } else if (ACTION_QUERY_DRAFT_NAME.equals(action)) {
            queryDraftByNameAndUserId(jsonString);
        } else if (ACTION_INIT_START_DATA.equals(action)) {
            initStartData(jsonString);
        } else if (ACTION_STOP_MUSIC.equals(action)) {
            stopMusic();
        } else if (ACTION_RELEASE_MUSIC.equals(action)) {
            releaseMusic();
        } else if (ACTION_PLAY_NO_LOOP.equals(action)) {
            playMusicNoLoop(jsonString);
        } else if (ACTION_SET_ASYNC_PUBLISH.equals(action)) {
            setAsyncPublish(jsonString);
        } else if (ACTION_ON_MUXER_STATUS.equals(action)) {
            handleMuxerStatus(jsonString);
        } else if (ACTION_ON_CONVERT_SUCCESS.equals(action)) {
            onConvertSuccess();
        } else if (ACTION_ON_CONVERT_FAILED.equals(action)) {
            onConvertFailed();
        } else if (ACTION_ON_CONVERT_PROGRESS.equals(action)) {
            onConvertProgress(jsonString);
        } else if (ACTION_ON_CONVERT_ABORTED.equals(action)) {
            onConvertAborted();
        }


    }

    /**
     * Further action names. As static final constants, their position after dispatch does not
     * matter.
     */
    private static final String ACTION_SET_DATA = "setData";
    private static final String ACTION_INIT = "init";
    private static final String ACTION_START_CAPTURE_ACTIVITY = "startCaptureActivity";
    private static final String ACTION_START_PREVIEW_ACTIVITY = "startPreviewActivity";
    private static final String ACTION_START_CLIP_ACTIVITY = "startClipActivity";
    private static final String ACTION_UPDATE_TOPIC = "updateTopic";

    private static final String ACTION_INSERT_DB_DRAFT_BACK_UP = "insertDbDraftBackUp";
    private static final String ACTION_QUERY_DRAFT_NAME = "queryByDraftNameAndUserId";
    private static final String ACTION_REVERT_BACK_UP = "revertBackUp";
    private static final String ACTION_SET_AUTHORITY_ALBUM_RESULT = "setAuthorityAlbumResult";
    private static final String ACTION_OPEN_APP_DETAIL_PAGE = "openAppDetailPage";
    private static final String ACTION_FINISH_ALL_ACTIVITY = "finishAllActivity";
    private static final String ACTION_SET_DRAFT_FILE_PATH = "setDraftFilePath";
    /**
     * dispatch matches this exact value, so the caller must send it as spelled here.
     */
    private static final String ACTION_ON_LOGIN_CHANGED = "onLiginChanged";
    private static final String ACTION_SELECT_VIDEO_FROM_ALBUM = "onSelectVideoFromAlbum";
    private static final String ACTION_CLEAR_PUBLISHED_FOLDER = "clearPublishedFolder";

    private Set<String> pathSet = new TreeSet<>();

    public static final String RESULT_FAIL_TEXT = "调用失败";
    public static final String RESULT_SUCCESS_TEXT = "调用成功";

    public static final int EVENT_CODE_101 = 101;
    public static final int EVENT_CODE_102 = 102;
    public static final int EVENT_CODE_103 = 103;
    public static final int EVENT_CODE_104 = 104;
    public static final int EVENT_CODE_105 = 105;
    public static final int EVENT_CODE_106 = 106;
    public static final int EVENT_CODE_107 = 107;
    public static final int EVENT_CODE_108 = 108;

    /**
     * Returns true only when the video is longer than 3000 ms, no longer than 600000 ms, and the
     * trial clip's callback has fired. Out-of-range durations post a toast and return false. An
     * in-range call blocks until the clip finishes.
     */
    private boolean checkVideoDuration(String videoPath) {
        // The lazy set happens before the empty-path check, so even a call with an empty path
        // fixes cacheDir.
        if (cacheDir == null) {
            cacheDir = new File(CachePaths.getCacheRootPath());
        }
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        long duration = VideoDurationUtils.getDuration(videoPath);
        // Example: 2500 or 3000 ms is too short, 600001 ms is too long, and 45000 ms goes on to
        // the trial clip.
        if (duration <= MIN_DURATION_MS) {
            // Toasts are posted through MainThreadHandler instead of being shown directly, and the
            // method returns false at once without waiting for the toast.
            MainThreadHandler.getHandler().post(new VideoTooShortTask(this));
            return false;
        } else if (duration > MAX_DURATION_MS) {
            MainThreadHandler.getHandler().post(new VideoTooLongTask(this));
            return false;
        } else {
            File file = new File(cacheDir, CHECK_VIDEO_FILE_NAME);
            try {

                CountDownLatch latch = new CountDownLatch(1);
                // The one-element array lets the callback, which holds a reference to it, hand
                // back a result that this code reads after the latch opens.
                final boolean [] resultFlag = new boolean[1];
                resultFlag[0] = false;
                ClipWriter clipWriter = new ClipWriter();
                clipWriter.setSourcePath(videoPath);
                clipWriter.setOutputPath(file.getAbsolutePath());
                clipWriter.setProcessCallback(
                        new VideoCheckCallback(this, file, resultFlag, latch));
                // ClipWriter reports completion through the callback set above, which is
                // registered first so it is in place when clip runs.
                clipWriter.clip(0, CHECK_CLIP_LENGTH_MS);
                try {
                    // Waits with no timeout for onProcessFinished to count down. An interrupted or
                    // failed wait is swallowed and the flag is read as it stands, which is false
                    // if the callback has not run.
                    latch.await();
                } catch (Exception e) {
                }
                // The callback writes the flag before countDown, so once await returns normally
                // its write is visible here.
                return resultFlag[0];
            } catch (Exception e) {
                FileDeleter.delete(file);
                return false;
            }
        }
    }

    private void setArType(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Falls back to the current arType when the key is missing, so a payload without
            // arType leaves it unchanged. startCapture, by contrast, writes 0 in that case.
            AppConfig.setArType("setData",jsonObject.optInt("arType", AppConfig.getArType()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static handlers like this one can be called without dispatch. A missing isSync key gives
     * false, and a missing draft string gives an empty string.
     */
    public static void insertDraftBackUp(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Capture.insertDbDraftBackUp(jsonObject.optString("videoDraftBeanJsonString"),jsonObject.optBoolean("isSync"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing url key passes an empty string to play; the second argument is always 0.
     */
    public static void playMusicNoLoop(String jsonString) {
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            String url = jsonObject.optString("url");
            MusicPlayManager.getInstance().play(url, 0);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing login key forwards false.
     */
    public void onLoginChanged(String jsonString) {
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            boolean isLogin = jsonObject.optBoolean("login");
            Capture.onLiginChanged(isLogin);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both keys default to empty strings, which are forwarded as they are.
     */
    public static void queryDraftByNameAndUserId(String jsonString) {
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            String draftName = jsonObject.optString("draftName");
            String userId = jsonObject.optString("userId");
            Capture.queryByDraftNameAndUserId(draftName ,userId);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three startCaptureActivity overloads by which of musicData, faceItem and
     * hePaiVideoPath are non-empty. The topic key is read once and used both as a parsed
     * SelectedTopic and as the raw string passed to the other overloads.
     */
    public static void startCapture(String jsonString){
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            boolean isHideAlbum = jsonObject.optBoolean("isHideAlbum");
            String publishHint = jsonObject.optString("publishHint");
            String preTab = jsonObject.optString("preTab");
            String preLoc = jsonObject.optString("preLoc");
            String topic = jsonObject.optString("topic");
            SelectedTopic selectedTopic = new SelectedTopic();
            selectedTopic.parse(topic);
            boolean isFollow = jsonObject.optBoolean("isFollow");
            int form = jsonObject.optInt("form");
            String musicData = jsonObject.optString("musicData");
            String faceItem = jsonObject.optString("faceItem");
            String hePaiVideoPath = jsonObject.optString("hePaiVideoPath");
            String hePaiType = jsonObject.optString("hePaiType");
            String hePaiVid = jsonObject.optString("hePaiVid");
            // Written before the branch below so the arType from this same payload decides the
            // face item class; a missing key writes 0.
            AppConfig.setArType("startCaptureAct", jsonObject.optInt("arType"));
            String publishBtnTxt = jsonObject.optString("publishBtnTxt");
            String adExtInfo = jsonObject.optString("adExtInfo");

            // Example: musicData set with faceItem empty takes this branch. faceItem set takes the
            // next branch, whatever musicData holds. Both empty with hePaiVideoPath empty takes
            // the last branch. Both empty with hePaiVideoPath set starts nothing.
            if (!TextUtils.isEmpty(musicData) && TextUtils.isEmpty(faceItem)) {
                Capture.startCaptureActivity(isFollow, isHideAlbum, publishHint, preTab, selectedTopic, publishBtnTxt, adExtInfo);
            } else if (!TextUtils.isEmpty(faceItem)) {
                FuFaceItem faceItemESI;
                // arType 1 selects DuFaceItem, which the declaration shows is a FuFaceItem
                // subtype; any other value selects FuFaceItem.
                if (AppConfig.getArType() == 1){
                    faceItemESI = new DuFaceItem();
                }else {
                    faceItemESI = new FuFaceItem();
                }
                // faceItem must itself be a JSON object string. If it is not, the JSONException is
                // caught below and no activity starts.
                faceItemESI.parse(new JSONObject(faceItem));
                Capture.startCaptureActivity(isHideAlbum, publishHint, preTab, preLoc, form, topic, faceItemESI, publishBtnTxt, adExtInfo);
            } else if (TextUtils.isEmpty(hePaiVideoPath)) {
                Capture.startCaptureActivity(isHideAlbum, publishHint, preTab, preLoc, topic, publishBtnTxt, adExtInfo);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same keys as insertDraftBackUp, but forwards them to the update call instead of
     * the insert.
     */
    public static void updateDraftBean(String jsonString){
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            String draftBeanJsonString = jsonObject.optString("videoDraftBeanJsonString");
            boolean isSync = jsonObject.optBoolean("isSync");
            Capture.updateDraftBeanAndDB(draftBeanJsonString,isSync);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both id and name default to empty strings when missing.
     */
    public static void updateSelectTopic(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Capture.updateSelectTopic(jsonObject.optString("id"), jsonObject.optString("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void revertBackUp() {
        try {

            Capture.revertBackUp();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing result key forwards false.
     */
    public void setAuthorityAlbumResult(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            boolean result = jsonObject.optBoolean("result");
            Capture.setAuthorityAlbumResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path comes from the name key and is empty when the key is missing.
     */
    public void setDraftFilePath(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Capture.setDraftFilePath(jsonObject.optString("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onConvertSuccess() {

    }

    public void onConvertFailed() {

    }

    public void onConvertProgress(String jsonString) {

    }

    public void onConvertAborted() {

    }

    /**
     * Status 1 reports success with path, 0 an error with errorInfo, 2 progress and 3 start,
     * matching STATUS_ERROR to STATUS_START. optInt yields 0 for a missing status, so such a
     * message is reported as an error. Nothing happens without a UgcSdkHolder instance or a muxer
     * listener.
     */
    public void handleMuxerStatus(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int status = jsonObject.optInt("status");
            if (UgcSdkHolder.getInstance() != null) {
                ListenerStub listenerStub = UgcSdkHolder.getInstance().getMuxerListener();
                if (listenerStub != null) {
                    switch (status) {
                        case STATUS_SUCCESS:
                            // A missing path gives an empty string; a missing progress below gives
                            // 0.
                            listenerStub.onSuccess(jsonObject.optString("path"));
                            break;
                        case STATUS_ERROR:
                            listenerStub.onError(jsonObject.optString("errorInfo"));
                            break;
                        case STATUS_PROGRESS:
                            listenerStub.onProgress(jsonObject.optInt("progress"));
                            break;
                        case STATUS_START:
                            listenerStub.onStart();
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * asyncUpload is forwarded as a string, not parsed as a boolean; a missing key forwards an
     * empty string.
     */
    public void setAsyncPublish(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Capture.setAsyncPublish(jsonObject.optString("asyncUpload"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only while the status is PLAYING, whereas releaseMusic calls stop unconditionally.
     */
    public void stopMusic() {
        try{
            if(MusicPlayManager.getInstance().getStatus() == MusicPlayManager.PlayStatus.PLAYING){
                MusicPlayManager.getInstance().stop();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrapper: the context goes straight to Capture, and failures are only printed.
     */
    public void openAppDetailPage(Context context){
        try {
            Capture.openAppDetailPage(context);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseMusic() {
        try {
            MusicPlayManager.getInstance().stop();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivity() {
        try {
            Capture.finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context given to dispatch is passed through unchanged.
     */
    public void selectVideoFromAlbum(Context context) {
        try {
            Capture.onSelectVideoFromAlbum(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPublishedFolder() {
        try {
            Capture.clearPublishedFolder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the id key, empty when missing, together with the dispatch context.
     */
    public void updateDraftWithUserId(Context context, String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Capture.updateDraftwithUserId(context, jsonObject.optString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the StartData for the SDK in four steps. It pushes camera direction and creator
     * center status to UgcSdk, builds a JSON string with StartDataFactory, and parses it into
     * StartData. It then sets topic, button text and ad info on the parsed object and stores it
     * with setStartData. Any exception stops the sequence, leaving earlier UgcSdk settings in
     * place.
     */
    public void initStartData(String jsonString) {
        try {

            JSONObject jsonObject = new JSONObject(jsonString);
            // updateData is kept as a raw string and handed to buildStartDataJson, not parsed
            // here.
            String paramJson = jsonObject.optString("updateData");
            boolean isHideAlbum = jsonObject.optBoolean("isHideAlbum");
            String publishHint = jsonObject.optString("publishHint");
            String preTab = jsonObject.optString("preTab");
            String preLoc = jsonObject.optString("preLoc");
            int form = jsonObject.optInt("form");
            String topicSelect = jsonObject.optString("topicSelect");
            String publishBtnTxt = jsonObject.optString("publishBtnTxt");
            String adExtInfo = jsonObject.optString("adExtInfo");
            String schemeCameraDirection = jsonObject.optString("schemeCameraDirection");
            UgcSdk.setSchemeCameraDirection(schemeCameraDirection);

            String value = jsonObject.optString("showInCameraEntrance");
            UgcSdk.getInstance().setCreatorCenterStatus(value);

            // The async-upload value comes from Capture.getAsyncUpload at call time, not from this
            // payload.
            String paramStr = StartDataFactory.buildStartDataJson(isHideAlbum, publishHint, preTab, preLoc,
                    form, Capture.getAsyncUpload(), paramJson);
            UgcSdk.StartData startData = UgcSdk.StartData.parseJSON(paramStr);

            if (topicSelect != null) {
                SelectedTopic selectTopic = new SelectedTopic();
                selectTopic.parse(topicSelect);
                startData.topicSelect = selectTopic;
            }
            // These values are set on the parsed object rather than passed through
            // buildStartDataJson.
            startData.publishBtnTxt = publishBtnTxt;
            startData.adExtInfo = adExtInfo;

            UgcSdk ugcSdk = UgcSdk.getInstance();
            ugcSdk.setStartData(startData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
