/*
 * Runs the video capture screen: it reads follow-recording options from the launching Intent,
 * checks or requests camera and microphone permissions, and starts the camera preview once
 * recording is allowed and the page is resumed. Permission results feed cameraGranted,
 * audioGranted and the askable flags into setRecordingState, which, together with onResume, drives
 * updateReadyState. Only when both ready and resumed are true does startCapture build the camera
 * (once per instance) and reload its preview. Beauty, thin-face and filter dialogs call back into
 * the activity, which divides their integer levels by progressMax and applies them to the
 * RecordManager. The permissionTest requestType chooses between an in-page authority view, a
 * system request, and hint dialogs that may finish the page.
 */
package com.baidu.ugc.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.R;
import com.baidu.ugc.BeautyPreferences;
import com.baidu.ugc.StartDataFactory;
import com.baidu.ugc.api.Question;
import com.baidu.ugc.api.UgcApi;
import com.baidu.ugc.ar.duar.EffectInfo;
import com.baidu.ugc.ar.fu.FuFaceItem;
import com.baidu.ugc.beauty.panel.BeautyAdjustDialog;
import com.baidu.ugc.beauty.panel.BeautyFaceDialog;
import com.baidu.ugc.beauty.panel.BeautyFilterDialog;
import com.baidu.ugc.beauty.panel.DownloadProgressDialog;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.storage.PermissionHelper;
import com.baidu.ugc.camera.AspectGLSurfaceView;
import com.baidu.ugc.camera.RecordManager;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.memory.MemoryDisplay;
import com.baidu.ugc.config.authority.AuthorityAlbumHelper;
import com.baidu.ugc.download.DownloadManager;
import com.baidu.ugc.editvideo.record.transition.VideoFollowData;
import com.baidu.ugc.feature.authority.util.AppSettingsUtil;
import com.baidu.ugc.feature.authority.util.OSUtils;
import com.baidu.ugc.feature.authority.view.AuthorityConfigView;
import com.baidu.ugc.record.CameraRecordManager;
import com.baidu.ugc.record.RecordController;
import com.baidu.ugc.core.SdkConfig;
import com.baidu.ugc.ui.module.EffectToolsView;
import com.baidu.ugc.ui.module.HeadBarView;
import com.baidu.ugc.ui.module.RecordModule;
import com.baidu.ugc.ui.widget.RecordPreviewContainer;
import com.baidu.ugc.ui.widget.VideoQuestionView;
import com.baidu.ugc.utils.CaptureDelay;
import com.baidu.ugc.utils.PlayerListener;
import com.baidu.ugc.utils.PreferenceUtils;
import com.baidu.ugc.utils.ScreenUtils;
import com.baidu.ugc.utils.ToastUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频录制主页面：预览、滤镜/美颜、权限引导。
 */
@Instrumented
public class UgcVideoCaptureActivity extends BaseActivity implements HeadBarView.CountDownListener,
        PlayerListener, BeautyAdjustDialog.BeautyAdjustCallback, BeautyFilterDialog.BeautyCallback {

    public static final String MUSIC_PATH = "music_path";

    /**
     * Used as statPageTitle in onCreate and passed on as the page title for permission hint
     * dialogs.
     */
    public static final String VIDEO_RECORD = "video_record";
    /** 权限引导类型：仅相机。 */
    private static final int CAMERA_DENIED = 1;
    /** 权限引导类型：仅麦克风。 */
    private static final int AUDIO_DENIED = 2;
    /** 权限引导类型：相机与麦克风均缺失。 */
    private static final int BOTH_DENIED = 3;
    /**
     * Preference key under which initCaptureViews stores whether the user was logged in when the
     * page opened.
     */
    public static final String PRE_LOGIN_KEY = "isPreLogin";
    /**
     * onRequestPermissionsResult ignores any result whose request code differs from this one.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Requested together by requestCapturePermissions; hasAllPermissions and shouldShowRationale
     * walk this array in order.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Static, so the value is shared by every instance and outlives the activity; loadCameraId
     * overwrites it on each onCreate, before the filter dialog and the camera read it.
     */
    private static int cameraId = 0;
    /**
     * -1 means no stored level has been read; applyCameraLevels and the beauty callbacks overwrite
     * it, and like cameraId it is static.
     */
    private static int beautyLevel = -1;
    private static int thinLevel = -1;
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO;
    private static final String TAG = "DuAr_UgcVideoCaptureActivity";
    public static final int TYPE_CAPTURE = 1;
    public static final int VOICE_TYPE = 2;

    public static final int MODE_RECORD = 3;
    /**
     * Divisor that turns integer slider levels into the float the camera takes, e.g. level 40
     * gives 40 * 1.0f / 100 = 0.4f.
     */
    int progressMax = 100;
    RecordManager camera;
    private FrameLayout cameraContainer;
    AspectGLSurfaceView view;
    RecordModule captureModule;
    private boolean pageVisible;
    HeadBarView headBar;
    EffectToolsView effectTools;
    private RelativeLayout recordRoot;
    private BeautyAdjustDialog captureDialog;
    private BeautyFaceDialog cameraDialog;
    private MemoryDisplay deviceMonitor;
    BeautyFilterDialog guideDialog;

    TextView filterToast;
    TextView stickerToast;
    VideoQuestionView questionView;
    private EffectInfo currentEffect;
    /**
     * Changed only through setRecordingState; it becomes true once both permissions are in place,
     * and initCamera creates nothing while it is false.
     */
    private boolean recordEnabled;
    /**
     * Together with ready, one of the two inputs to updateReadyState, which starts the preview
     * only when both are true; onPause clears it directly, so the next onResume counts as a
     * change.
     */
    private boolean resumed;
    private boolean ready;
    private RecordController recordListener;
    private FrameLayout contentView;

    private RecordPreviewContainer previewContainer;
    private boolean resumeFlag = false;
    private boolean cameraGranted = false;
    private boolean audioGranted = false;
    /**
     * False when the system will no longer show a request dialog for the permission (see
     * updateCameraPermission); this picks between finishing, a settings hint and a hint dialog.
     */
    boolean cameraAskable = true;
    boolean audioAskable = true;
    /**
     * Read in onRequestPermissionsResult: while false and the permission is not askable, a denial
     * of that permission ends the handler early, with a toast when settings cannot be opened.
     */
    boolean cameraDenyHandled = true;
    boolean audioDenyHandled = true;
    private boolean authorityPending = false;
    /**
     * Guards startCapture so the camera is built once per instance, even though the preview
     * restarts on each resume.
     */
    private boolean initialized = false;
    boolean backHandled = false;

    private AuthorityConfigView authorityView;
    private boolean authorityShown;
    private int permissionState; //权限拒绝状态
    /**
     * Set in requestCapturePermissions for requestType 1: true only when both permissions could
     * still be asked, and then any remaining denial finishes the activity.
     */
    private boolean exitOnDeny = true;
    PermissionHelper permissionTest;
    private boolean permissionTestStarted = false;
    private DownloadProgressDialog loadingDialog;
    //合拍
    private String hepaiType;
    private String hepaiVid;
    private FuFaceItem faceItem = null;
    private ViewGroup uiContainer;
    private boolean audioEnabled = true;

    /**
     * Disposed in onDestroy, so subscriptions added to it end with the page.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getStatusBarColorRes() {
        return R.color.ugc_capture_black;
    }

    /**
     * Called on every visibility message; it does nothing unless the page is visible and recording
     * is enabled, and it shows the beautify entry only while the camera is previewing.
     */
    private void updateFollowState() {
        if (!pageVisible || !recordEnabled) {
            return;
        }
        if (camera != null && camera.isPreviewing()) {
            List<AbstractMap.SimpleEntry> entries = new ArrayList<>();
            String sf_vid = "";
            // hepaiType maps to the "type" value: a big-small type gives "co_difsize", a
            // left-right type gives "co_double", and anything else leaves the empty string.
            if (VideoFollowData.isBigSmallFollowType(hepaiType)) {
                sf_vid = "co_difsize";
            } else if (VideoFollowData.isLeftRightFollowType(hepaiType)) {
                sf_vid = "co_double";
            }
            entries.add(new AbstractMap.SimpleEntry("type", sf_vid));

        }
        if (camera != null && camera.isPreviewing()) {
            effectTools.updateBeautifyVisibility(true);
        }
    }

    /**
     * 标记权限测试流程已开始。
     */
    private void markPermissionTest() {
        permissionTestStarted = true;
    }

    /**
     * Without recording enabled no camera is created. The preview view depends on hepaiType, so it
     * must be set first, as initCaptureViews does.
     */
    private void initCamera() {
        if (!recordEnabled) {
            return;
        }
        view = previewContainer.createPreviewView(hepaiType);
        // captureModule was built in initCaptureViews while camera was still null, so the new
        // camera has to be handed over with setCamera below before RecordModule can use it.
        camera = new CameraRecordManager(cameraId);
        camera.attachPreview(cameraContainer, view);
        captureModule.setCamera(camera);
        // recordListener is assigned at the end of initCaptureViews; this method runs only through
        // startCapture after onResume, so the callback exists by now.
        camera.setRecordCallback(recordListener);
        // Passes 1280 x 720, 30 and 5 * 1000 * 1000 = 5,000,000 as fixed settings, plus the SDK's
        // front-camera choice and a draft folder under the breakpoint cache directory.
        camera.init(this, 1280, 720, 30, 5 * 1000 * 1000, UgcSdk.getInstance().getFrontCamera(),
                CachePaths.getDraftDir(CachePaths.getBreakpointDir()).getAbsolutePath());
    }

    /**
     * 资源释放。
     */
    private void releaseResources() {
        // Each field is nulled after it is destroyed, so a second call (onPause while finishing,
        // then onDestroy) skips them and only repeats the CaptureDelay and DownloadManager
        // cancels.
        if (captureModule != null) {
            captureModule.onDestroy();
            captureModule = null;
        }
        if (camera != null) {
            camera.onDestroy();
            camera = null;
        }
        CaptureDelay.cancelDelay();
        DownloadManager.getInstance().cancelAll();
    }

    private void dismissLoading() {
        // Skipped while finishing or when nothing is showing; any exception from dismiss is caught
        // and dropped.
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Check-only path used for requestType 2: it shows the authority view when something is
     * missing but never calls requestPermissions. Before Android 6.0 (M) there are no runtime
     * permissions, so the SDK's own probes decide.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!UgcSdk.cameraIsCanUse() || !UgcSdk.hasAudioPermission()) {
                refreshPermissionStatus();
                showAuthorityView();
            }
        } else {
            if (!hasAllPermissions()) {
                refreshPermissionStatus();
                showAuthorityView();
            }
        }
    }

    private FrameLayout getContentView() {
        // Looked up once from the decor view's android.R.id.content and cached for later calls.
        if (contentView == null) {
            contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return contentView;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasAllPermissions() {
        // Stops at the first missing permission and refreshes both flags before returning false.
        // On success it sets both flags true directly, without the ROM check that
        // requestCapturePermissions applies afterwards.
        for (String perm : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                refreshPermissionStatus();
                return false;
            }
        }
        cameraGranted = true;
        audioGranted = true;
        return true;
    }

    private boolean shouldShowRationale() {
        // True as soon as the system would show a rationale for either permission.
        for (String perm : PERMISSIONS) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perm)) {
                return true;
            }
        }
        return false;
    }

    private void refreshPermissionUi() {
        // Rechecks both permissions; when both are granted it enables recording, which may start
        // the camera through updateReadyState. The authority view is removed or updated only
        // without permissionTest or for requestType 0 or 2, because type 1 uses hint dialogs
        // instead.
        refreshPermissionStatus();
        if (cameraGranted && audioGranted) {
            if (permissionTest == null || permissionTest.requestType == 0 || permissionTest.requestType == 2) {
                removeAuthorityView();
            }
            setRecordingState(cameraGranted && audioGranted);
        } else if (permissionTest == null || permissionTest.requestType == 0 || permissionTest.requestType == 2) {
            updateAuthorityView();
        }
    }

    private void loadCameraId() {
        // Must run before initCaptureViews and startCapture, which read the static cameraId.
        cameraId = AppConfig.getDefaultCameraId();
    }

    private void loadQuestion() {
        Question question = UgcSdk.getInstance().getQuestion();
        showQuestion(question);

    }

    private void initCaptureViews() {
        headBar = (HeadBarView) findViewById(R.id.ucg_capture_header_bar);
        effectTools = (EffectToolsView) findViewById(R.id.ugc_capture_effect_view);
        recordRoot = (RelativeLayout) findViewById(R.id.ugc_capture_record_root);
        filterToast = (TextView) findViewById(R.id.ugc_capture_filter_text_toast);
        stickerToast = (TextView) findViewById(R.id.ugc_capture_sticker_text_toast);
        questionView = (VideoQuestionView) findViewById(R.id.question_view);
        previewContainer = (RecordPreviewContainer) findViewById(R.id.ugc_capture_camera_container);
        // Built with cameraId, so loadCameraId must already have run; the same dialog is reused
        // for every filter panel opening.
        guideDialog = new BeautyFilterDialog(getActivity(), cameraId, this);
        cameraContainer = (FrameLayout) findViewById(R.id.ugc_capture_camera_container);
        // With the AR monitor on, the monitor panel is inflated into the camera container; onStart
        // starts it and onStop destroys it.
        if (AppConfig.isArMonitorEnabled()) {
            View monitorView = LayoutInflater.from(this).inflate(R.layout.ar_device_monitor_info, cameraContainer, false);
            cameraContainer.addView(monitorView);
            deviceMonitor = new MemoryDisplay(this, monitorView);
        }
        headBar.setListener(this);
        effectTools.bind(this, this);
        // camera is still null at this point; initCamera later gives RecordModule the real
        // instance through setCamera.
        captureModule = new RecordModule(this, camera);
        captureModule.setStateListener(new CaptureControlCallback(this));
        captureModule.initFromEntry();
        String hepaiVideoPath = getIntent().getStringExtra("hepai_video_path");
        hepaiType = getIntent().getStringExtra("hepai_type");
        // audio_type defaults to 1, so only an explicit 0 turns follow audio off.
        int audioType = getIntent().getIntExtra("audio_type", 1);
        if (audioType == 0) {
            audioEnabled = false;
        }
        hepaiVid = getIntent().getStringExtra("hepai_vid");
        // A non-empty hepai_video_path marks a follow recording: the record style is set from the
        // big-small check, any other type that is not left-right is rewritten to "0", and the
        // audio button reflects audioEnabled. Without the path hepaiType stays as sent.
        if (!TextUtils.isEmpty(hepaiVideoPath)) {
            captureModule.setRecordStyle(VideoFollowData.isBigSmallFollowType(hepaiType));
            if (!VideoFollowData.isBigSmallFollowType(hepaiType) && !VideoFollowData.isLeftRightFollowType(hepaiType)) {
                hepaiType = "0";
            }
            effectTools.updateAudioButton(true, audioEnabled);
        }
        // The face item exists only when the Intent carries a "faceitem" string, which it parses.
        if (getIntent() != null && getIntent().getStringExtra("faceitem") != null) {
            faceItem = new FuFaceItem();
            faceItem.parse(getIntent().getStringExtra("faceitem"));
        }
        PreferenceUtils.putBoolean(UgcVideoCaptureActivity.PRE_LOGIN_KEY, UgcSdk.isLogin());
        permissionTest = new PermissionHelper();
        // requestType selects the permission flow. 0 and 1 request permissions through
        // requestCapturePermissions; 2 only checks and shows the authority view without requesting.
        if (UgcSdk.getInstance().getStartData() != null)
            permissionTest.requestType = UgcSdk.getInstance().getStartData().permissionTestType;
        if (permissionTest != null && (permissionTest.requestType == 0 || permissionTest.requestType == 1)) {
            requestCapturePermissions();
        } else if (permissionTest != null && permissionTest.requestType == 2) {
            checkPermissions();
        }
        String sf_vid = "";
        List<AbstractMap.SimpleEntry> simpleEntries = new ArrayList<>();
        if (VideoFollowData.isBigSmallFollowType(hepaiType)) {
            sf_vid = "co_difsize";
        } else if (VideoFollowData.isLeftRightFollowType(hepaiType)) {
            sf_vid = "co_double";
        }
        simpleEntries.add(new AbstractMap.SimpleEntry("type", sf_vid));

        // Listeners are attached last; recordListener only has to exist before startCapture, which
        // cannot run until onResume.
        previewContainer.setOnPreviewStateChangedListener(new PreviewFocusListener(this));
        previewContainer.setOnViewClickListener(new PreviewGestureHandler(this));
        recordListener = new RecordCallback(this);
    }

    private void startCameraPreview() {
        // Runs on every ready-and-resumed transition, after startCapture; camera is non-null here
        // because ready turns true only after setRecordingState has enabled recording and
        // initCamera has therefore built it.
        camera.reload();
    }

    private boolean isIndexPreTab() {
        // statPageId comes from the "pretab" extra or from saved state; it decides whether the
        // authority view shows an image.
        return TextUtils.equals(statPageId, "index");
    }

    private void startCapture() {
        // Builds the camera, applies stored beauty levels and the current filter, then posts
        // DelayedStartRunnable to run 1000 ms later on the camera container. Later transitions
        // only reload the preview.
        if (initialized) {
            return;
        }
        initCamera();
        applyCameraLevels();
        if (guideDialog != null) {
            guideDialog.applyCurrentFilter();
        }
        cameraContainer.postDelayed(new DelayedStartRunnable(this), 1000);
        initialized = true;
    }

    private void updateAuthorityView() {
        // Does nothing until showAuthorityView has created the view; otherwise it sets the buttons
        // from the current granted flags.
        if (authorityView == null) {
            return;
        }
        authorityView.updateButtons(cameraGranted, audioGranted);
    }

    /**
     * 刷新权限状态。
     */
    private void refreshPermissionStatus() {
        // Checks the permissions directly: SDK probes before M, checkSelfPermission from M on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 6.0
            cameraGranted = UgcSdk.cameraIsCanUse();
            audioGranted = UgcSdk.hasAudioPermission();
        } else {
            cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            audioGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Called for their side effect: on one ROM they can force a flag to false even when the
        // platform reports the permission as granted; their return values are ignored here.
        isCameraAllowed();
        isAudioAllowed();
    }

    private void removeAuthorityView() {
        // The view instance is kept, so a later showAuthorityView adds the same view again instead
        // of building a new one.
        if (authorityView == null) {
            return;
        }
        uiContainer.removeView(authorityView);
        authorityShown = false;
    }

    private void showAuthorityView() {
        // Calling it a second time only refreshes the buttons, so the view is never added twice.
        if (authorityShown) {
            updateAuthorityView();
            return;
        }
        // Created once, lazily; PermissionRequestCallback handles its buttons, and an image is
        // shown only when the page came from the "index" tab.
        if (authorityView == null) {
            authorityView = new AuthorityConfigView(context);
            authorityView.setButtonClickListener(new PermissionRequestCallback(this));
            boolean needImage = isIndexPreTab();
            authorityView.setNeedImage(needImage);
        }
        // Added full-size over uiContainer, so it covers the capture controls until
        // removeAuthorityView takes it out.
        uiContainer.addView(authorityView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        authorityShown = true;
        authorityPending = true;
        updateAuthorityView();
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        try {
            // The loading dialog appears only when both permissions are granted; if it is missing
            // or the page is finishing, nothing is shown, and exceptions from show are caught and
            // dropped.
            boolean needShowLoading = this.cameraGranted && this.audioGranted;
            if (needShowLoading && !isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 显示美颜调节面板。
     */
    private void showCameraDialog() {
        // The dialog is reused, but its levels are reloaded from camera on each show when a
        // camera exists.
        if (cameraDialog == null) {
            cameraDialog = new BeautyFaceDialog(getActivity());
        }
        // Without a camera the dialog opens with whatever levels it already holds.
        if (camera != null) {
            cameraDialog.setInitialLevels(camera.getWhiteLevel(), camera.getBlurLevel(),
                    camera.getRedLevel(), camera.getBigEyeLevel(), camera.getThinFaceLevel());
        }
        cameraDialog.show();
        // The listeners are set after show, so they take effect for this opening and later ones.
        cameraDialog.setOnDismissListener(new DialogDismissShowListener(this));
        cameraDialog.setListener(new ZoomProgressCallback(this));
    }


    private boolean isAudioAllowed() {
        boolean allowed = true;
        // Returns false and clears audioGranted only when OSUtils reports one specific ROM and the
        // SDK's audio probe fails; on any other ROM it returns true and leaves the flag unchanged.
        if (OSUtils.getRom() == OSUtils.ROM.FuntouchOS && !UgcSdk.hasAudioPermission()) {
            audioGranted = false;
            allowed = false;
        }
        return allowed;
    }

    private boolean isCameraAllowed() {
        boolean allowed = true;
        // Same pattern as isAudioAllowed, using the SDK's camera probe for that ROM.
        if (OSUtils.getRom() == OSUtils.ROM.FuntouchOS && !UgcSdk.isVivoHasCameraPermission()) {
            cameraGranted = false;
            allowed = false;
        }
        return allowed;
    }

    @Override
    protected boolean shouldApplyStatusBar() {
        // Returns true exactly when ScreenUtils reports that fullscreen is needed; onCreate adds
        // FLAG_FULLSCREEN in the opposite case.
        if (ScreenUtils.needsFullscreen(this)) {
            return true;
        }
        return false;
    }

    /**
     * 校验权限授予情况。
     */
    protected void requestCapturePermissions() {
        // This runs the permission check and sets permissionState: 0 while
        // checking, 3 when a pre-M probe fails, 2 when granted, 1 while a request is pending.
        permissionState = 0;
        // When the pre-M probes fail: without permissionTest or with requestType 0 the authority
        // view is shown, and with type 1 a hint dialog names what is missing. Either way the state
        // becomes 3 and no system request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!UgcSdk.cameraIsCanUse() || !UgcSdk.hasAudioPermission()) {
                if (permissionTest == null || permissionTest.requestType == 0) {
                    refreshPermissionStatus();
                    showAuthorityView();
                } else if (permissionTest.requestType == 1) {
                    markPermissionTest();
                    refreshPermissionStatus();
                    if (!cameraGranted && !audioGranted) {
                        showPermissionTestHint(BOTH_DENIED);
                    } else if (!cameraGranted) {
                        showPermissionTestHint(CAMERA_DENIED);
                    } else if (!audioGranted) {
                        showPermissionTestHint(AUDIO_DENIED);
                    }
                }
                markPermissionDenied();
                return;
            }
        }

        // Before M this is reached only when both probes passed; from M on, only when
        // checkSelfPermission grants both. The ROM check can still veto recording and show the
        // authority view instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasAllPermissions()) {
            permissionState = 2;
            if (isCameraAllowed() && isAudioAllowed()) {
                setRecordingState(true);
            } else {
                showAuthorityView();
            }
            return;
        } else {
            // Only reached on M and above, since before M the condition above is always true, so
            // the platform requestPermissions call below is available here.
            permissionState = 1;
            if (permissionTest == null) {
                showAuthorityView();
            } else {
                switch (permissionTest.requestType) {
                    case 0:
                        showAuthorityView();
                        break;
                    case 1:
                        markPermissionTest();
                        updateCameraPermission(CAMERA_PERMISSION);
                        updateAudioPermission(RECORD_AUDIO_PERMISSION);
                        // Example: if the camera permission was already marked blocked and no
                        // rationale is shown, cameraAskable is false, exitOnDeny is false, and a
                        // denial leads to a hint dialog rather than finish.
                        if (!cameraAskable || !audioAskable) {
                            exitOnDeny = false;
                        } else {
                            exitOnDeny = true;
                        }
                        break;
                }
            }
            // Requested for every requestType that reaches this branch; the answer arrives in
            // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        }


    }

    /**
     * Returns the activity itself; permission helpers and dialogs take it as their host.
     */
    public Activity getContentRootView() {
        return getActivity();
    }

    public RecordPreviewContainer getStatusBarColor() {
        return previewContainer;
    }

    /**
     * Opens a beauty panel with the record controls hidden: the face dialog when the AR monitor is
     * enabled, otherwise the lazily built adjust dialog, whose dismiss listener is set each time.
     */
    public void readIntentExtras() {
        captureModule.setControlsVisible(false);
        if (AppConfig.isArMonitorEnabled()) {
            showCameraDialog();
            return;
        }
        if (captureDialog == null) {
            captureDialog = new BeautyAdjustDialog(getActivity());
        }
        captureModule.setControlsVisible(false);
        captureDialog.show();
        captureDialog.setCallback(this);
        captureDialog.setOnDismissListener(new DialogDismissRestoreListener(this));
        captureModule.setDeleteSelected(false);
    }

    public void applyCameraLevels() {
        if (camera != null) {
            // A default-beauty preference sets both values to zero and ignores any stored levels.
            if (BeautyPreferences.isDefaultBeauty()) {
                camera.setSkinSmoothing(0.0f);
                camera.setSharpness(0.0f);
                return;
            }
            // Levels are stored per camera; -1 means nothing is stored and leaves the camera value
            // untouched, otherwise e.g. a stored 60 becomes 0.6f.
            beautyLevel = BeautyPreferences.getBeautyLevel(cameraId);
            if (beautyLevel != -1) {
                camera.setSkinSmoothing(beautyLevel * 1.0f / progressMax);
            }
            thinLevel = BeautyPreferences.getThinLevel(cameraId);
            if (thinLevel != -1) {
                camera.setSharpness(thinLevel * 1.0f / progressMax);
            }
        }
    }

    public void markPermissionDenied() {
        // State 3 means a denial; onPause may later overwrite it from recordEnabled and
        // cameraAskable.
        permissionState = 3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // captureModule decides first; when it is null or returns true, result code 1 is reported
        // to the SDK and the page finishes, otherwise the press is consumed.
        if (captureModule == null || captureModule.handleBackPress()) {
            UgcSdk.getInstance().setResult(getContentRootView(), 1, null);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // After process recreation the SDK may be uninitialized; initStartData tries to rebuild it
        // from saved state, and if that still fails the page finishes before any view is created.
        if (!UgcSdk.getInstance().isInitialized()) {
            initStartData(savedInstanceState);
            if (!UgcSdk.getInstance().isInitialized()) {
                finish();
                XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
                return;
            }
        }
        setContentView(R.layout.ugc_capture_layout);
        uiContainer = (ViewGroup) findViewById(R.id.ui_contener);
        // Calls the base class version explicitly, so this class's own isHardwareLayerEnabled
        // override (which returns false) does not decide this.
        if (super.isHardwareLayerEnabled()) {
            uiContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        statPageTitle = VIDEO_RECORD;
        statPageId = getIntent().getStringExtra("pretab");
        statPageSource = UgcSdk.getInstance().getStartData().mPreLoc;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Fullscreen is added only when ScreenUtils says fullscreen is not already needed.
        if (!ScreenUtils.needsFullscreen(this)) {
            getContentRootView().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Order matters. loadCameraId must run before initCaptureViews, which builds the filter dialog
        // with cameraId. initCaptureViews must run before loadQuestion, which uses the views it finds.
        initAll();
        loadCameraId();
        initCaptureViews();
        loadQuestion();
        // Starts as false; the beauty, thin-face and manual filter callbacks switch it to true.
        captureModule.setAutoPublish(false);
        UgcApi.report();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        releaseResources();
        disposables.dispose();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override
    protected void onPause() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        super.onPause();
        // Set directly instead of through updateReadyState, so the next onResume sees resumed
        // change and restarts the preview.
        resumed = false;
        if (camera != null && camera.isPreviewing()) {
            // The recording state is saved only while previewing, before stopPreview ends that.
            BeautyPreferences.saveRecordingState(camera.isRecording());
        }
        if (camera != null) {
            camera.stopPreview();
        }
        if (captureModule != null) {
            captureModule.cancelCountdown();
            captureModule.onPause();
        }
        // Recomputed on each pause: 2 with recording enabled, 3 when the camera is no longer
        // askable, otherwise 1.
        if (recordEnabled) {
            permissionState = 2;
        } else if (!cameraAskable) {
            permissionState = 3;
        } else {
            permissionState = 1;
        }
        // Released early while finishing; onDestroy calls releaseResources again, which then finds
        // the fields already null.
        if (isFinishing()) {
            releaseResources();
        }

        uiContainer.setVisibility(View.GONE);
        uiContainer.setVisibility(View.VISIBLE);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by requestCapturePermissions is handled here.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean hasDenied = false;
        // Each denied entry updates the askable flag of that permission and may show the authority
        // view, then may return early when the permission can no longer be asked.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasDenied = true;
                markPermissionDenied();
                if (TextUtils.equals(CAMERA_PERMISSION, permissions[i])) {
                    updateCameraPermission(CAMERA_PERMISSION);
                } else if (TextUtils.equals(RECORD_AUDIO_PERMISSION, permissions[i])) {
                    updateAudioPermission(RECORD_AUDIO_PERMISSION);
                }
                refreshPermissionStatus();
                if (permissionTest == null || permissionTest.requestType == 0 || permissionTest.requestType == 2) {
                    showAuthorityView();
                }
                if (permissionTest == null || permissionTest.requestType == 0) {
                    // Without permissionTest or with type 0, a permission that is no longer
                    // askable and not yet handled ends the result handling here, with a toast only
                    // when settings cannot be opened.
                    if ((!cameraAskable && TextUtils.equals(CAMERA_PERMISSION,
                            permissions[i]) && !cameraDenyHandled)
                            || (!audioAskable && TextUtils.equals(RECORD_AUDIO_PERMISSION,
                            permissions[i]) && !audioDenyHandled)) {
                        if (!AppSettingsUtil.canOpenSettings(context)) {
                            ToastUtils.showToast(context.getResources().getString(R.string.ugc_capture_no_permission_toast_str));
                        }
                        return;
                    }
                } else if (permissionTest.requestType == 2) {
                    // Type 2 applies the same early return as type 0.
                    if ((!cameraAskable && TextUtils.equals(CAMERA_PERMISSION,
                            permissions[i]) && !cameraDenyHandled)
                            || (!audioAskable && TextUtils.equals(RECORD_AUDIO_PERMISSION,
                            permissions[i]) && !audioDenyHandled)) {
                        if (!AppSettingsUtil.canOpenSettings(context)) {
                            ToastUtils.showToast(context.getResources().getString(R.string.ugc_capture_no_permission_toast_str));
                        }
                        return;
                    }
                }

            }
        }
        refreshPermissionStatus();
        // Type 1 example: both askable, the user denies the camera, and it stays askable because a
        // rationale is now shown, so exitOnDeny finishes the page; a camera that is no longer
        // askable gets the CAMERA_DENIED hint instead.
        if (permissionTest != null && permissionTest.requestType == 1) {
            if ((exitOnDeny && ((cameraAskable && !cameraGranted) || (audioAskable && !audioGranted)))) {
                finish();
                return;
            } else if (!cameraAskable && !audioAskable && !cameraGranted && !audioGranted) {
                showPermissionTestHint(BOTH_DENIED);
                return;
            } else if (!cameraAskable && !cameraGranted) {
                showPermissionTestHint(CAMERA_DENIED);
                return;
            } else if (!audioAskable && !audioGranted) {
                showPermissionTestHint(AUDIO_DENIED);
                return;
            } else if ((cameraAskable && !cameraGranted) || (audioAskable && !audioGranted)) {
                finish();
                return;
            }
        }

        // Any denial stops here, so recording is enabled only when every result was granted.
        if (hasDenied) {
            return;
        }

        // Type 2 leaves enabling to onResume, which calls refreshPermissionUi for that type.
        if (permissionTest != null && permissionTest.requestType == 2) {
            return;
        }

        permissionState = 2;
        // Both granted: refreshPermissionUi calls setRecordingState(true), which starts the camera
        // if the page is already resumed.
        refreshPermissionUi();
    }

    @Override
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        resumeFlag = false;
        // Back from settings or a dialog, the authority view or the type 2 flow rechecks
        // permissions and may enable recording.
        if (authorityShown && authorityView != null) {
            refreshPermissionUi();
        } else if (permissionTest != null && permissionTest.requestType == 2) {
            refreshPermissionUi();
        }

        // Type 1 always rechecks on resume, even when no authority view is shown.
        if (permissionTest != null && permissionTest.requestType == 1) {
            refreshPermissionUi();
        }

        if (captureModule != null) {
            captureModule.onResume();
        }

        // Marks the page resumed; e.g. with ready true and resumed false from onPause, this is a
        // change, so the preview starts again.
        updateReadyState(ready, true);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys are read back by initStartData when onCreate must rebuild the SDK start data;
        // enterFrom is always written, so the restore can unbox it.
        if (!TextUtils.isEmpty(statPageId)) {
            outState.putString("pagePreTab", statPageId);
        }
        if (UgcSdk.getInstance().getStartData() != null && !TextUtils.isEmpty(UgcSdk.getInstance()
                .getStartData().mPreLoc)) {
            outState.putString("pagePreLoc", UgcSdk.getInstance().getStartData().mPreLoc);
        }
        outState.putInt("enterFrom", StartDataFactory.getEnterFrom());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onStart");
        super.onStart();
        if (guideDialog != null) {
            // Reapplies the stored beauty level for the current camera on every start.
            guideDialog.setBeautyLevel(cameraId);
        }
        if (deviceMonitor != null) {
            deviceMonitor.start();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onStart");
    }

    @Override
    protected void onStop() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onStop");
        // The monitor is destroyed before super.onStop, and onStart starts it again.
        if (deviceMonitor != null) {
            deviceMonitor.destroy();
        }
        super.onStop();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onStop");
    }

    private void setPageVisible(boolean visible) {
        // Called from CaptureHandler messages; each change reruns updateFollowState.
        pageVisible = visible;
        updateFollowState();
    }

    /**
     * Holds the activity only weakly, so pending messages do not keep a destroyed activity in
     * memory; once it has been collected, messages are ignored.
     */
    static class CaptureHandler extends Handler {

        private static final int MSG_VISIBILITY = 1;

        WeakReference<UgcVideoCaptureActivity> activityRef;

        public CaptureHandler(UgcVideoCaptureActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private UgcVideoCaptureActivity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_VISIBILITY messages carrying a Boolean are acted on; anything else goes
            // straight to the base handler.
            if (msg.what == MSG_VISIBILITY && msg.obj instanceof Boolean) {
                UgcVideoCaptureActivity activity = getActivity();
                if (activity != null) {
                    activity.setPageVisible((Boolean) msg.obj);
                }
            }
            super.handleMessage(msg);
        }
    }

    private void showFilterToast(String message) {
        // An empty message shows nothing; otherwise a 2000 ms 0-to-1 animation runs, and
        // HideOnFullAlphaListener receives its updates.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        stickerToast.setText(message);
        stickerToast.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(2000L);
        animator.addUpdateListener(new HideOnFullAlphaListener(this));
        animator.start();
    }

    @Override
    public boolean isOriginSelected() {
        if (AppConfig.isArMonitorEnabled()) {
            showCameraDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onClose() {
        // While recording is paused, closing stops and resets the recording and sets backHandled
        // instead of leaving the page; otherwise it acts like the back key.
        if (captureModule != null && captureModule.isPaused()) {
            captureModule.stopRecordingAndReset();
            backHandled = true;
        } else {
            onBackPressed();
        }
        if (captureModule != null) {
            captureModule.setDeleteSelected(false);
        }
    }

    @Override
    public void onRelease() {
        if (captureModule != null) {
            // Restores the maximum duration from the SDK start data.
            captureModule.setMaxDuration(UgcSdk.getInstance().getStartData().maxDuration);
            EffectToolsView tools = effectTools;
        }
    }

    @Override
    public void onQuestionClick() {
        Question question = UgcSdk.getInstance().getQuestion();
        // With no question text a toast is shown and the view stays as it is; otherwise each click
        // toggles the question view.
        if (question == null || TextUtils.isEmpty(question.getQuestion())) {
            Toast.makeText(UgcVideoCaptureActivity.this, R.string.no_question, Toast.LENGTH_SHORT).show();
            return;
        }
        if (questionView.getVisibility() == View.VISIBLE) {
            questionView.setVisibility(View.GONE);
        } else {
            questionView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBeautifyClick() {
        // The question, the record controls and the capture UI are hidden before the filter dialog
        // opens; its dismiss listener is set on every opening.
        questionView.setVisibility(View.GONE);
        captureModule.setControlsVisible(false);
        setCaptureUiVisible(false);
        guideDialog.show();
        // The filter level is read from camera when one exists.
        if (camera != null) {
            guideDialog.setFilterValue(camera.getFilterLevel());
        }
        guideDialog.setOnDismissListener(new DismissRestoreCaptureListener(this));
        captureModule.setDeleteSelected(false);
    }

    /**
     * The face dialog's filter row: filters are chosen in the filter dialog (guideDialog), so an
     * index from this row changes nothing.
     */
    void selectFilter(int index) {
    }

    void selectBeautyMode(int isOpen) {
        // An argument of 0 marks the original (no beauty) mode as selected; any other value clears
        // it.
        BeautyPreferences.setOriginSelected(isOpen == 0);
    }

    private void setRecordingState(boolean enabled) {
        // Acts only on change, and only the change to true does anything beyond storing the flag:
        // it starts capture through updateReadyState when already resumed and sets permissionState
        // to 2.
        if (recordEnabled == enabled) {
            return;
        }
        recordEnabled = enabled;
        if (recordEnabled) {
            updateReadyState(recordEnabled, resumed);
            permissionState = 2;
        }
    }

    private void updateReadyState(boolean readyValue, boolean resumedValue) {
        // Returns early when neither input changed, which keeps a repeated onResume from reloading
        // the preview twice.
        if (ready == readyValue && resumed == resumedValue) {
            return;
        }
        ready = readyValue;
        resumed = resumedValue;
        // Both must be true: startCapture builds the camera only the first time, while the preview
        // reload runs on every such transition.
        if (ready && resumed) {
            startCapture();
            startCameraPreview();
        }
    }

    private void showQuestion(Question question) {
        // The headline and tail are set only when the question is not marked show-only; the view
        // is hidden, and the tools' question entry turned off, whenever the text is missing.
        if (question != null) {
            questionView.setQuestion(question.getQuestion());
            if (!question.isOnlyShowQuestion()) {
                questionView.setHeadLine(question.getHeadLine());
                questionView.setTail(question.getTail());
            }
        }
        if (question == null || TextUtils.isEmpty(question.getQuestion())) {
            questionView.setVisibility(View.GONE);
            effectTools.setQuestionVisible(false);
        } else {
            questionView.setVisibility(View.VISIBLE);
            questionView.startShowAnimation();
            effectTools.setQuestionVisible(true);
        }
    }

    void updateCameraPermission(String perm) {
        // Uses the platform rationale rule: false before any request and after a permanent denial,
        // true after a plain denial. The blocked flag, recorded when a rationale is seen, tells
        // these two cases apart.
        boolean cameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(getContentRootView(),
                perm);
        // Example: first denial gives a rationale, so the flag is stored and the permission stays
        // askable; after a permanent denial the rationale is false while the flag is set, so
        // cameraAskable becomes false.
        if (AuthorityAlbumHelper.isCameraPermissionBlocked() && !cameraRationale) {
            cameraAskable = false;
        } else {
            cameraAskable = true;
            if (cameraRationale) {
                AuthorityAlbumHelper.setCameraPermissionBlocked(cameraRationale);
            }
        }
    }

    private void showFilterNameToast(String filterName) {
        // Shares filterToast with showHintText, so a filter name and a countdown hint replace each
        // other's text.
        filterToast.setText(filterName);
        filterToast.setVisibility(View.VISIBLE);

        // Scale and alpha grow from 0 to 1 together over 280 ms; FadeOutDelayedListener is
        // attached to the set.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(filterToast, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(filterToast, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(filterToast, "alpha", 0.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        animatorSet.setDuration(280);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new FadeOutDelayedListener(this));
        animatorSet.start();
    }

    private void showPermissionTestHint(int type) {
        // Only requestType 1 shows these dialogs; the dialog type codes 1, 2 and 3 equal
        // CAMERA_DENIED, AUDIO_DENIED and BOTH_DENIED.
        if (permissionTest == null || permissionTest.requestType != 1) {
            return;
        }
        permissionTest.setParams(statPageTitle, statPageExtra, statPageId, statPageSource);
        if (type == CAMERA_DENIED) {
            permissionTest.showAuthDialog(getContentRootView(), R.string.permission_test_camera_title,
                    R.string.permission_test_camera_content_one, 1);
        } else if (type == AUDIO_DENIED) {
            permissionTest.showAuthDialog(getContentRootView(), R.string.permission_test_voice_title,
                    R.string.permission_test_voice_content_one, 2);
        } else if (type == BOTH_DENIED) {
            permissionTest.showAuthDialog(getContentRootView(), R.string.permission_test_both_title,
                    R.string.permission_test_both_content_one, 3);
        }
    }

    public void showHintText(String text) {
        filterToast.setText(text);
        filterToast.setVisibility(View.VISIBLE);

        // Scales from 0.5 to 1 over 600 ms with alpha held at 1, so the text is visible from the
        // start; FadeOutSlowListener is attached to the set.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(filterToast, "scaleX", 0.5f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(filterToast, "scaleY", 0.5f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(filterToast, "alpha", 1.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new FadeOutSlowListener(this));
        animatorSet.start();
    }

    void updateAudioPermission(String perm) {
        // Same rule as updateCameraPermission, using the audio blocked flag and audioAskable.
        boolean audioRationale = ActivityCompat.shouldShowRequestPermissionRationale(getContentRootView(),
                perm);
        if (AuthorityAlbumHelper.isAudioPermissionBlocked() && !audioRationale) {
            audioAskable = false;
        } else {
            audioAskable = true;
            if (audioRationale) {
                AuthorityAlbumHelper.setAudioPermissionBlocked(audioRationale);
            }
        }
    }

    @Override
    protected boolean isHardwareLayerEnabled() {
        return false;
    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onStop2() {

    }

    @Override
    protected boolean needsStatusBar() {
        return false;
    }

    void setCaptureUiVisible(boolean visible) {
        // Null checks let this run before initCaptureViews has found the views.
        int state = View.VISIBLE;
        if (!visible) {
            state = View.GONE;
        }
        if (effectTools != null) {
            effectTools.setVisibility(state);
        }
        if (headBar != null) {
            headBar.setVisibility(state);
        }
        if (recordRoot != null) {
            recordRoot.setVisibility(state);
        }
    }

    @Override
    public void onSwitchCamera() {
        // Switching restarts the preview through startPreview and clears the delete selection;
        // without a camera only the selection is cleared.
        if (camera != null) {
            camera.startPreview();
        }
        captureModule.setDeleteSelected(false);
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // Keeps the flag and tells captureModule whether the follow recording has audio.
        audioEnabled = enabled;
        captureModule.setFollowHasAudio(enabled);
    }

    @Override
    public void onCountDownTip(String tip) {
        showHintText(tip);
    }

    @Override
    public void onPrepared() {
        captureModule.setDeleteSelected(false);
    }

    @Override
    @RequiresApi(api = 19)
    public void onCountDownFinished() {
        // Tags the recording as started by the countdown.
        if (captureModule != null) {
            captureModule.setDeleteSelected(false);
            captureModule.onRecordTag("shoot_count_down");
        }
    }

    @Override
    public void onSpeedClick() {

    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onThinFaceChanged(int level) {
        // Stores the level and applies level / progressMax as sharpness, e.g. 30 gives 0.3f, and
        // marks the draft for auto-publish.
        thinLevel = level;
        camera.setSharpness(level * 1.0f / progressMax);
        if (captureModule != null) {
            captureModule.setAutoPublish(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    @Override
    public void onBeautyLevelChanged(int level) {
        // Stores the level and applies level / progressMax as skin smoothing, e.g. 80 gives 0.8f.
        beautyLevel = level;
        camera.setSkinSmoothing(level * 1.0f / progressMax);
        if (captureModule != null) {
            captureModule.setAutoPublish(true);
        }
    }


    @Override
    public void onFilterIntensityChanged(float level) {
        // The float level is passed to the camera as it is, without scaling by progressMax.
        if (camera != null) {
            camera.setFilterLevel(level);
        }
    }

    @Override
    public void onFilterChanged(EffectInfo info, boolean manual, int position) {
        // Ignored without a camera; choosing the effect already applied does nothing, so it
        // neither reapplies nor shows the name again.
        if (camera == null) {
            return;
        }
        if (currentEffect != null && currentEffect.equals(info)) {
            return;
        }
        currentEffect = info;
        camera.setFilterItem(info);
        effectTools.updateEffectLabel(info);
        if (captureModule != null) {
            // The draft tag is replaced by the new id, or cleared when info is null, before the
            // null check below returns.
            captureModule.setDraftTag(info != null ? info.id : null);

        }
        if (info == null) {
            return;
        }
        if (manual) {
            showFilterNameToast(info.name);
        }
        if (captureModule != null && info != null) {
            // The front camera adds the id to the draft tags, while the back camera replaces them
            // with it.
            if (camera.isFrontCamera()) {
                captureModule.addDraftTag(info.id);
            } else {
                captureModule.setDraftTag(info.id);
            }
        }
        // A manual choice of any filter whose id is not "1" marks the draft for auto-publish.
        if (manual && captureModule != null && !"1".equals(info.id)) {
            captureModule.setAutoPublish(true);
        }
    }

    private void initStartData(Bundle savedInstanceState) {
        // Restores the page ids from saved state; with no saved state enterFrom defaults to 1.
        // Start data is rebuilt only when the SDK has none, and it is applied only when the built
        // JSON parses.
        int enterFrom;
        if (savedInstanceState != null) {
            statPageId = (String) savedInstanceState.get("pagePreTab");
            statPageSource = (String) savedInstanceState.get("pagePreLoc");
            enterFrom = (Integer) savedInstanceState.get("enterFrom");
        } else {
            enterFrom = 1;
        }
        if (UgcSdk.getInstance().getStartData() == null) {
            String json = StartDataFactory.build(false, "", statPageTitle, statPageSource,
                    enterFrom, "0");
            UgcSdk.StartData startData = UgcSdk.StartData.parseJSON(json);
            if (startData != null) {
                UgcSdk.getInstance().setParams(json);
                UgcSdk.getInstance().resumeInitData(startData);
            }
        }
        if (!UgcSdk.getInstance().isInitedSdkCertificate()) {
            UgcSdk.getInstance().init(SdkConfig.get());
        }
    }

    @Override
    protected String getPageName() {
        return "capture";
    }
}
