/*
 * Screen where the user picks a time range and a crop of a local video, then gets the clip made by
 * ffmpeg and opened in the publish preview. onCreate checks the path and duration, loads the
 * ffmpeg binary and builds the frame timeline, whose thumbnails are extracted on an RxJava io
 * thread and added through ActivityHandler. The right title text runs startClip, which either
 * publishes the source as it is or builds a command and runs it with ClipProcessListener, whose
 * success calls publishClip. publishPending spans that job so onResume neither reloads the player
 * nor deletes outputPath meanwhile.
 */
package com.baidu.eureka.videoclip;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.FileUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.tools.utils.ThreadUtils;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.eureka.videoclip.video.MediaManager;
import com.baidu.eureka.videoclip.video.ScaleVideoPlayer;
import com.baidu.eureka.videoclip.widget.CommonDialog;
import com.baidu.eureka.videoclip.widget.RangeSlider;
import com.baidu.eureka.videoclip.widget.VideoRollbackBar;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.api.UgcSession;
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import timber.log.Timber;

import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

@Instrumented public class VideoClipNewActivity extends BaseTitleActivity {

    public static final String VIDEO_PATH = "video_path";
    private static final String VIDEO_CONFIG_KEY = "video_config";
    private static final String SHOW_SHADER_KEY = "isShowShader";
    private static final int MS_PER_SECOND = 1000;
    /** 总共切分多少帧来在时间轴上显示 */
    public static final int FRAME_COUNT = 8;
    public static final int DEFAULT_OFFSET = 0;
    /** 剪辑视频时长相关的限制 */
    private static final int MIN_DURATION_SEC = 10;
    private static final int MAX_DURATION_SEC = 180;
    /**
     * Slider index of the right end when the range reaches the video's end; startClip treats left
     * 0 with right 100 as no trim.
     */
    private static final int MAX_RANGE_INDEX = 100;
    int maxRangeIndex = MAX_RANGE_INDEX;

    TextView clipLengthText;
    VSRecyclerView rangeRecycler;
    RangeSlider rangeSlider;
    VideoRollbackBar rollbackBar;
    ScaleVideoPlayer videoPlayer;

    private String videoPath;
    private String outputPath;
    private com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg;
    /** 本地选择的video的基本信息 */
    private VideoFrameExtractor videoInfo;
    private VSRecyclerAdapter frameAdapter;
    /**
     * Selected range in ms, starting at 0 and durationMs; the length text, the rollback
     * animation's duration and the -ss/-t arguments all derive from it.
     */
    long startMs;
    public long endMs;
    /**
     * Receives the extracted timeline frames; created in onCreate before setupRecycler, because
     * loadFrames hands it to the extraction task.
     */
    private ActivityHandler handler;
    /** 点击保存进入生成流程开始的时间 */
    public long processStartTime;
    /** 剪辑成功的时间 */
    public long processEndTime;
    /** 进度条值的动画 */
    ValueAnimator progressAnimator;
    /**
     * 7 dp in pixels, set in setupRecycler; it pads the frame list on both sides and is added to
     * the left thumb's x where the rollback bar starts.
     */
    private int horizontalPadding;
    RelativeLayout.LayoutParams rollbackLayoutParams;
    private int frameWidth;
    private int frameGap;
    private int frameHeight;
    /** 加载视频帧到时间轴上的task */
    private io.reactivex.disposables.Disposable frameDisposable;

    /**
     * Folder the timeline frames are written to; cleared before each reload and again in
     * onDestroy.
     */
    private String clipCacheDir;
    /**
     * Video length in ms as parsed from VideoFrameExtractor.getDuration.
     */
    int durationMs;
    /**
     * True from building the ffmpeg command until publishClip runs; while set, onResume skips
     * reloading the player and cleaning up outputPath.
     */
    private boolean publishPending = false;

    /**
     * 左右slide的移动过程
     */
    private void startRollbackAnimation() {
        // Strip the listeners from the old animator so, once replaced, it can no longer move the
        // bar.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
        }
        float fromValueX = rangeSlider.getLeftThumb() + horizontalPadding;
        float toValueX = rangeSlider.getRightThumb();
        rollbackBar.setVisibility(View.VISIBLE);
        // The sweep lasts exactly as long as the selected range, so a 15000 ms selection moves the
        // bar across in 15 s, in step with playback.
        progressAnimator = ValueAnimator.ofFloat(fromValueX, toValueX).setDuration(endMs - startMs);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(updateListener);
        progressAnimator.addListener(animatorListener);
        progressAnimator.start();
    }

    private final ValueAnimator.AnimatorUpdateListener updateListener = new MarginAnimatorListener(this);

    private final Animator.AnimatorListener animatorListener = new SlideAnimatorListener(this);

    final void stopRollbackAnimation() {
        // progressAnimator is cleared at the end, so the next resumeAnimator builds a new
        // animation from the current thumb positions.
        rollbackBar.setVisibility(View.INVISIBLE);
        rollbackBar.clearAnimation();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = null;
    }

    /**
     * 点击剪辑的时候校验一下剪辑的时长，并且拼出来ffmpeg剪辑的命令
     */
    private void startClip() {
        videoPlayer.setPlayButtonVisible(false);
        // Playback and the bar are paused first so the video does not keep playing while the clip
        // is produced.
        pausePlayback();
        // Integer division drops the remainder: 9999 ms gives 9 and is rejected, while 180999 ms
        // gives 180 and is accepted.
        long duration = (endMs - startMs) / MS_PER_SECOND;
        if (duration >= MIN_DURATION_SEC && duration <= MAX_DURATION_SEC) {
            // 检测空音乐文件是否存在，不存在的先搞进磁盘
            File blankMusic = new File(VideoFrameExtractor.BLANK_MUSIC_PATH);
            // The command reads this file as its silent audio input when the source has no audio,
            // so it is copied from the raw resource once and reused afterwards.
            if (!blankMusic.exists()) {
                FileUtils.writeStreamToFile(getResources().openRawResource(R.raw.blank_music), blankMusic);
            }

            boolean openCrop = videoPlayer.isClipped();
            boolean openTrim = !(rangeSlider.getLeftIndex() == 0 && rangeSlider.getRightIndex() == MAX_RANGE_INDEX);

            // 如果截取时长等于原视频且分辨率不变且原视频包含音频  无需再进行ffmpeg处理 直接发布视频
            if (!openCrop && !openTrim && videoInfo.hasAudio()) {
                outputPath = videoPath;
                publishClip();
                return;
            }

            String suffix = "";
            // Keeps the source extension for the output: /a/b.mp4 gives .mp4, and a path without a
            // dot gives an empty suffix.
            int dotIndex = videoPath.lastIndexOf(ClipCommandBuilder.EXTENSION_SEPARATOR);
            if (dotIndex > -1) {
                suffix = videoPath.substring(dotIndex);
            }
            outputPath = PublishDraftManager
                    .createDraftFilePath("publishdrafts", "clip_" + System.currentTimeMillis() + suffix);

            int cpuCore = Runtime.getRuntime().availableProcessors();
            // Base64 text holds no spaces, so after runFfmpegCommand splits the command on spaces
            // the path stays one token that can be matched and decoded back.
            String videoArg = Base64.encodeToString(videoPath.getBytes(), Base64.DEFAULT);
            int clipWidth = videoPlayer.getClipWidth();
            int clipHeight = videoPlayer.getClipHeight();
            int offsetX = videoPlayer.getOffsetX();
            int offsetY = videoPlayer.getOffsetY();
            // Set before the command is handed to ffmpeg, so an onResume during the job keeps the
            // player and the file being written.
            publishPending = true;

            String command = ClipCommandBuilder
                    .buildCommand(videoArg, startMs, endMs, clipWidth, clipHeight, offsetX, offsetY, cpuCore, outputPath, videoInfo.hasAudio(),
                            openCrop, openTrim);
            runFfmpegCommand(videoArg, command);
        } else {
            // Out of range: the play button comes back and a toast explains the length rule.
            videoPlayer.setPlayButtonVisible(true);
            ToastUtils.showShort(this, getString(R.string.video_clip_no_rule));
        }

    }

    /**
     * 清理截取保存的文件
     */
    private void cleanupClipFile() {
        // The checks run on a background thread; they leave alone empty paths, files outside the
        // app's publishdrafts area, such as the source reused as outputPath, and files a saved
        // draft still points to. outputPath is cleared even if the delete fails.
        ThreadUtils.runInBackground((aVoid) -> {
            if (!TextUtils.isEmpty(outputPath) && PublishDraftManager.isSameAppPackage(outputPath) && outputPath.contains("publishdrafts")
                    && !PublishDraftManager.getInstance().existsByVideoPath(outputPath)) {
                File videoFile = new File(outputPath);
                if (!videoFile.delete()) {
                    Timber.e("failed to delete clip video file %s", outputPath);
                }
                outputPath = "";
            }
        });
    }

    /** 把所有的View都给绑定一下，方便后面操作 */
    private void bindViews() {
        clipLengthText = (TextView) findViewById(R.id.clip_video_len);
        rangeRecycler = (VSRecyclerView) findViewById(R.id.clip_range_rv);
        rangeSlider = (RangeSlider) findViewById(R.id.clip_range_slider);
        rollbackBar = (VideoRollbackBar) findViewById(R.id.clip_video_rollback_bar);
        videoPlayer = (ScaleVideoPlayer) findViewById(R.id.video_player);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The 7 dp padding on each side and a further 24 dp are taken off the screen width to get
        // the width shared by the frames.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        int wholeWidth = getResources().getDisplayMetrics().widthPixels - (horizontalPadding * 2) - (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        frameWidth = wholeWidth / FRAME_COUNT;
        // frameGap is one frame width plus the pixels lost to integer division: a width of 1003
        // gives frames of 125 and a gap of 128.
        frameGap = frameWidth + wholeWidth - frameWidth * FRAME_COUNT;
        frameHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, getResources().getDisplayMetrics());
        FrameAdapter provider = new FrameAdapter(frameWidth, frameHeight, frameGap);
        frameAdapter = new VSRecyclerAdapter<>();
        frameAdapter.setDefaultProvider(provider);
        rangeRecycler.setHasMore(false);
        rangeRecycler.setPullRefreshEnabled(false);
        rangeRecycler.setLoadingMoreEnabled(false);
        rangeRecycler.setLayoutManager(layoutManager);
        rangeRecycler.setAdapter(frameAdapter);
        loadFrames();
    }

    /**
     * 从Intent当中找到项目当中处理的视频的路径，然后检测路径是否存在视频。
     *
     * @return 如果有有效的视频返回true
     */
    private boolean hasValidVideo() {
        Intent intent = getIntent();
        // videoPath is only replaced when the extra is present; otherwise the value already held
        // is checked.
        if (intent.hasExtra(VIDEO_PATH)) {
            videoPath = intent.getStringExtra(VIDEO_PATH);
        }
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        File file = new File(videoPath);
        // Valid only for an existing non-empty regular file whose path contains a dot, which
        // startClip relies on when it keeps the extension.
        return file.exists() && file.isFile() && file.length() > 0 && videoPath.contains(ClipCommandBuilder.EXTENSION_SEPARATOR);
    }

    private void setupTitleBar() {
        setTitleBarBackgroundRes(R.color.clip_bg);
        setLeftButtonVisible(true);
        // the bar's dark back arrow is lost on the black bar: the grey 返回 placeholder
        setLeftButtonIconRes(R.drawable.clip_back_light);
        setRightTextRes(R.string.public_btn_finish);
        setRightTextColor(R.color.white);
        setTitle(R.string.video_clip);
        setTitleTextColor(R.color.white);
    }

    private void initFfmpeg() {
        // The load result arrives asynchronously in ClipFailureListener; on a device that cannot
        // run the binary the exception path shows the same error dialog at once.
        try {
            ffmpeg.loadBinary(new ClipFailureListener(this));
        } catch (FFmpegNotSupportedException e) {
            showFfmpegError();
        }
    }

    /**
     * 暂停播放视频和播放条
     */
    private void pausePlayback() {
        if (videoPlayer != null && videoPlayer.isPlayingHere()) {
            videoPlayer.pauseVideo();
        }
        pauseAnimator();
    }

    final void pauseAnimator() {
        // Animator pause and resume exist only from API 19, so on older devices the bar is not
        // paused here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (progressAnimator != null) {
                progressAnimator.pause();
            }
        }
    }

    private void setListeners() {
        videoPlayer.setStateListener(new VideoPlayerCallback(this));
        rangeSlider.setRangeChangeListener(new RangeSliderCallback(this));
    }

    /**
     * 更新剪辑以后文字提示的时间长度
     */
    final void updateLengthText() {
        // Whole seconds only: a range of 15800 ms shows 15秒.
        clipLengthText.setText(String.format(Locale.CHINA, "%d秒", (endMs - startMs) / MS_PER_SECOND));
    }

    final void resumeAnimator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A null animator, for example after stopRollbackAnimation, means a new sweep from the
            // current thumbs instead of a resume.
            if (progressAnimator == null) {
                startRollbackAnimation();
            } else {
                rollbackBar.setVisibility(View.VISIBLE);
                progressAnimator.resume();
            }
        }
    }

    private void killFfmpegProcess() {
        com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg = this.ffmpeg;
        // Called from onDestroy and when the progress dialog is dismissed or cancelled, so leaving
        // the screen or closing the dialog stops a running clip.
        if (ffmpeg != null && ffmpeg.isFFmpegCommandRunning()) {
            this.ffmpeg.killRunningProcesses();
        }
    }

    private void disposeFrameTask() {
        // Nothing to do when no task exists or it has already ended.
        if (frameDisposable == null || frameDisposable.isDisposed()) {
            return;
        }
        frameDisposable.dispose();
        frameDisposable = null;
    }

    /**
     * 在后台抽取视频帧并显示在时间轴上
     */
    public void loadFrames() {
        // The previous task is disposed and its folder cleared before a new one starts, so frames
        // from two runs never mix in the timeline.
        disposeFrameTask();
        FileUtils.clearDirectory(clipCacheDir);
        File defaultRoot = PublishDraftManager.getClipCoverDir();
        // Without a storage folder no frames can be written, so the screen shows a toast and
        // closes.
        if (defaultRoot != null) {
            clipCacheDir = defaultRoot.getAbsolutePath();
            // Extraction runs on the io scheduler; frames reach the timeline through the handler
            // passed to the extractor, so the list emitted at the end is ignored and errors are
            // only logged.
            frameDisposable = Observable.just(videoPath).map(new FrameLoader(this, clipCacheDir)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<String>>() {
                        @Override public void accept(List<String> strings) throws Exception {
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable.getMessage());
                        }
                    });
        } else {
            Timber.e("failed to get root directory for clip video");
            ToastUtils.showShort(this, R.string.cannot_use_sdcard);
            finish();
        }
    }

    private static class FrameLoader implements io.reactivex.functions.Function<String, List<String>> {
        private WeakReference<VideoClipNewActivity> activityRef;
        private String path;

        public FrameLoader(VideoClipNewActivity activity, String path) {
            this.activityRef = new WeakReference<>(activity);
            this.path = path;
        }

        /**
         * Extracts 8 frames between 0 and durationMs / 1000 seconds, so 95400 ms spans 0 to 95 s.
         * A null result, returned once the activity is gone, is rejected by RxJava 2's map and
         * ends in the error consumer, which only logs it.
         */
        @Override public List<String> apply(String videoPath) throws Exception {
            VideoClipNewActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity.videoInfo
                        .extractFramesByCount(0L, activity.durationMs / MS_PER_SECOND, FRAME_COUNT, path, activity.handler, activity.frameWidth,
                                activity.frameHeight, activity.frameGap);
            }
            return null;
        }
    }

    public static class ActivityHandler extends Handler {
        private WeakReference<VideoClipNewActivity> activityRef;

        public ActivityHandler(VideoClipNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * A message with what 0 carries one frame that is added to the timeline; others go to the
         * default handling, and all are dropped once the activity is gone or finishing.
         */
        @SuppressWarnings("unchecked") @Override public void handleMessage(Message msg) {
            VideoClipNewActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == 0) {
                    activity.frameAdapter.addItem(msg.obj);
                } else {
                    super.handleMessage(msg);
                }
            }
        }
    }

    /**
     * Opens the preview on outputPath; clearing publishPending lets the next onResume reload the
     * player and remove the generated clip unless a draft uses it.
     */
    public void publishClip() {
        videoPlayer.setPlayButtonVisible(true);
        UgcSession.setSource(2);
        PublishVideoPreviewActivity.start(this, outputPath, true);
        publishPending = false;
    }

    /**
     * The dialog cannot be cancelled, so it stays until its single button is pressed; the second
     * button text is empty.
     */
    public void showFfmpegError() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle(R.string.video_clip_ffmpeg_error_title);
        setTitleBarBackgroundRes(R.color.clip_bg);
        commonDialog.setContentText(getString(R.string.video_clip_ffmpeg_error_msg));
        commonDialog.setButtonTexts(getString(R.string.ok), "");
        commonDialog.setGravity(Gravity.CENTER);
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setClickListener(new TopBarCallback(this));
        commonDialog.show();
    }

    @Override protected void attachBaseContext(Context newBase) {
        // The screen's audio service then comes from the application context through
        // AudioContextWrapper.
        super.attachBaseContext(AudioContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
        StatusBarUtils.setStatusBarColor(this, 0, getRootView());
        // A restored path skips the hasValidVideo check, which only runs when no path was
        // restored.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(VIDEO_PATH);
        }
        if (videoPath == null && !hasValidVideo()) {
            ToastUtils.showShort(this, getString(R.string.video_invalid));
            finish();
            // Each early return closes the trace entered at the top of onCreate.
            XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
            return;
        }
        bindViews();
        videoInfo = new VideoFrameExtractor(videoPath);
        durationMs = Integer.parseInt(videoInfo.getDuration());
        long videoSec = durationMs / MS_PER_SECOND;
        // For example 9500 ms gives 9 s, which is below the 10 s minimum, so the screen closes
        // with a toast.
        if (videoSec < MIN_DURATION_SEC) {
            ToastUtils.showShort(this, getString(R.string.video_too_short, videoSec));
            finish();
            XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
            return;
        }
        // The handler must exist before setupRecycler, whose loadFrames gives it to the background
        // extraction.
        handler = new ActivityHandler(this);
        ffmpeg = com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(getApplicationContext());
        initFfmpeg();
        startMs = 0L;
        endMs = durationMs;
        rollbackLayoutParams = (RelativeLayout.LayoutParams) rollbackBar.getLayoutParams();
        updateLengthText();
        setupRecycler();
        setupTitleBar();
        rangeSlider.initRange(durationMs, 10000);
        setListeners();
        UgcSession.start();XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override protected void onDestroy() {XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        // Frames still queued for the timeline are dropped before the rest is torn down.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        disposeFrameTask();
        FileUtils.clearDirectory(clipCacheDir);
        killFfmpegProcess();
        ffmpeg = null;
        // Listeners are removed before the cancel so no callback touches views of a destroyed
        // screen.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }
        MediaManager.getInstance().releaseAll();XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override protected void onPause() {XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        super.onPause();
        // Only the video is paused here; the rollback bar is stopped and hidden in onStop.
        if (videoPlayer != null && videoPlayer.isPlayingHere()) {
            videoPlayer.pauseVideo();
        }XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override protected void onResume() {XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        CaptureFacade.init(getApplicationContext());
        // Skipped while a clip job is pending; otherwise, for example after returning from the
        // preview, the player is reloaded and the previous output cleaned up.
        if (!publishPending) {
            videoPlayer.setVideoPath(videoPath);
            videoPlayer.setIsInit(true);
            cleanupClipFile();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate, which then skips reading the path from the Intent.
        outState.putString(VIDEO_PATH, videoPath);
    }

    @Override protected void onStop() {XrayTraceInstrument.enterActivityLifecycleMethod(this, "onStop");
        super.onStop();
        stopRollbackAnimation();XrayTraceInstrument.exitActivityLifecycleMethod(this, "onStop");
    }

    @Override protected int getDialogLayoutRes() {
        return R.layout.dialog_video_clip;
    }

    @Override protected void onDialogDismiss(DialogInterface dialog) {
        // Closing the progress dialog, by dismiss or cancel, stops the running ffmpeg job.
        killFfmpegProcess();
    }

    @Override protected void onRightTextClick(View v) {
        startClip();
    }

    public static void start(Context context, String srcPath) {
        if (context == null) {
            throw new NullPointerException("context==null");
        }
        Intent intent = new Intent(context, VideoClipNewActivity.class);
        intent.putExtra(VIDEO_PATH, srcPath);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 生成最终的视频文件
     */
    private void runFfmpegCommand(String base64Path, String cmd) {
        try {
            String[] cmdArray = cmd.split(" ");
            int i = 0;
            for (String arg : cmdArray) {
                if (base64Path.equals(arg)) {
                    cmdArray[i] = new String(Base64.decode(base64Path.getBytes(), Base64.DEFAULT));
                    break;
                }
                i++;
            }
            ffmpeg.execute(cmdArray, new ClipProcessListener(this, cmd));
        } catch (FFmpegCommandAlreadyRunningException e) {
            Timber.e(e.getMessage(), e);
        }
    }

    @Override protected void onDialogCancel(DialogInterface dialog) {
        killFfmpegProcess();
    }

    @Override protected String getPageName() {
        return "video_clip";
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
