/*
 * Lets the user pick a 30-to-180-second span of a local video and passes the result to the submit
 * screen. onCreate checks the path and duration, sizes the player, frame strip, slider and
 * rollback bar from the screen width, and starts thumbnail loading and the ffmpeg loader. It then
 * wires the overlay, player and slider listeners. The confirm button runs clipAndSubmit, which
 * either submits the source path unchanged or builds an ffmpeg command that writes to a cache
 * file. clipStartMs and clipEndMs bound both the clip and the rollback animation, and onStop and
 * onDestroy tear down the animator, pending frame work and ffmpeg.
 */
package com.baidu.eureka.activity.video.clip;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.activity.video.submit.VideoSubmitActivity;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.app.LocaleContextWrapper;
import com.baidu.eureka.common.app.StatsReporter;
import com.baidu.eureka.common.io.StreamUtil;
import com.baidu.eureka.common.list.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.util.FileUtil;
import com.baidu.eureka.common.util.ToastUtil;
import com.baidu.eureka.common.widget.RangeSlider;
import com.baidu.eureka.common.widget.VideoRollbackBar;
import com.baidu.eureka.common.widget.dialog.DialogFactory;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.support.video.PlaybackManager;
import com.baidu.eureka.support.video.ScaleVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class VideoClipNewActivity extends BaseTitleActivity {

    // Frames related, For FFMPEG and Frames List
    private static final int MS_PER_SECOND = 1000; // milliseconds
    /**
     * Number of thumbnails in the strip, and also the divisor of the usable screen width that
     * gives each square frame's size.
     */
    private static final int FRAME_COUNT = 6; // frames count
    /**
     * Inclusive bounds in whole seconds, checked after integer division, so 29999 ms counts as 29
     * s and is rejected while 180999 ms counts as 180 s and passes.
     */
    private static final int MIN_CLIP_SECONDS = 30;
    private static final int MAX_CLIP_SECONDS = 180;
    /**
     * Slider index of the right end; a left index of 0 with a right index of 100 means the whole
     * video is kept.
     */
    private static final int SLIDER_MAX_PERCENT = 100;

    /**
     * Player width over height, so a 1080 px wide screen gives a player 607 px tall after the int
     * cast.
     */
    private static final float ASPECT_RATIO = 16f / 9f;

    public static final String EXTRA_VIDEO_PATH = "video_path";
    public static final int DEFAULT_FLAG = 0;

    // Video Shader Related
    private static final String SHOW_SHADER_KEY = "isShowShader";
    /**
     * Private prefs file holding SHOW_SHADER_KEY, which defaults to true when nothing has been
     * stored.
     */
    private static final String PREFS_NAME = "video_config";
    private String videoPath;
    private String outputPath;
    private com.github.hiteshsondhi88.libffmpeg.f ffmpeg;
    @BindView(R.id.video_player)
    ScaleVideoPlayer mPlayer;
    private VideoInfo videoInfo;
    private MultiTypeAdapter frameAdapter;
    @BindView(R.id.clip_video_len)
    TextView mVideoLenTV;
    @BindView(R.id.clip_range_rv)
    BKRecyclerView mVideoFrameList;
    @BindView(R.id.clip_range_slider)
    RangeSlider mSlider;
    @BindView(R.id.clip_video_shader_vs)
    ViewStub mShaderVS;
    @BindView(R.id.clip_video_rollback_bar)
    VideoRollbackBar mVideoRollbackBar;
    /**
     * Whole-video length in ms, parsed from VideoInfo.getDuration in onCreate.
     */
    int videoDurationMs;
    /**
     * Start and end of the selected clip in ms, first set to the whole video; the rollback sweep
     * length and the ffmpeg range both come from these.
     */
    long clipStartMs;
    int rangeEndIndex = SLIDER_MAX_PERCENT;
    public long clipEndMs;
    /**
     * Read only by openSubmitPage, to report the slider span in seconds.
     */
    public long sliderStartMs;
    public long sliderEndMs;
    private FrameHandler frameHandler;
    ValueAnimator rollbackAnimator;
    /**
     * 11 dp in px, trimmed from both screen edges when sizing frames and added to the left thumb
     * position where the rollback bar starts.
     */
    private int thumbPadding;
    RelativeLayout.LayoutParams rollbackLayoutParams;
    private int frameWidth;
    private int frameHeight;
    /**
     * Handle of the thumbnail load chain, kept so cancelFrameLoading can dispose it before a
     * reload or on destroy.
     */
    private b.a.c.c_2 frameDisposable;

    /**
     * Throws on a null context and adds FLAG_ACTIVITY_NEW_TASK when the context is not an
     * Activity, which Android requires for starting an activity from such a context.
     */
    public static void start(Context context, String videoPath) {
        if (context == null) {
            throw new NullPointerException("context==null");
        }
        final Intent starter = new Intent(context, VideoClipNewActivity.class);
        starter.putExtra(VideoClipNewActivity.EXTRA_VIDEO_PATH, videoPath);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip_new);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A path restored from saved state is used as it is; only when none was saved is the
        // intent path read and checked by isVideoFileValid, which also assigns videoPath.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(EXTRA_VIDEO_PATH);
        }

        if (videoPath == null) {
            if (!isVideoFileValid()) {
                ToastUtil.show(getString(R.string.video_invalid));
                finish(); // Invalid video file, finish
                return;
            }
        }
        mPlayer.setVideoPath(videoPath);
        mPlayer.setIsInit(true);

        videoInfo = new VideoInfo(videoPath);
        videoDurationMs = Integer.parseInt(videoInfo.getDuration());
        // Integer division drops the fraction: 29999 ms gives 29 s, which is under
        // MIN_CLIP_SECONDS, so the screen closes.
        long videoDurationSeconds = videoDurationMs / MS_PER_SECOND;
        if (videoDurationSeconds < MIN_CLIP_SECONDS) {
            ToastUtil.show(getString(R.string.video_too_short, videoDurationSeconds));
            finish();
            return;
        }

        // Created before setupLayout because setupLayout starts thumbnail loading, and
        // FrameExtractor passes this handler to extractFrames.
        frameHandler = new FrameHandler(this);

        ffmpeg = com.github.hiteshsondhi88.libffmpeg.f.a(getApplicationContext());
        // A load exception shows the error dialog, but onCreate still continues with the rest of
        // the setup.
        initFfmpegLoader();

        // Keep on start-end range of video-slider
        clipStartMs = 0;
        clipEndMs = videoDurationMs;

        rollbackLayoutParams = (RelativeLayout.LayoutParams) mVideoRollbackBar.getLayoutParams();

        mVideoLenTV.setText(VideoInfo.formatDuration(clipEndMs - clipStartMs));

        setupLayout();
        setupToolbar();
        setupListeners();
    }

    /**
     * Sizes the player to 16:9 at full screen width and makes the strip and slider one square
     * frame high, (width - 2 * thumbPadding) / 6. At 1080 px and density 3, thumbPadding is 33 px
     * and each frame is (1080 - 66) / 6 = 169 px.
     */
    private void setupLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) mPlayer.getLayoutParams();
        playerParams.width = screenWidth;
        playerParams.height = (int) ((float) screenWidth / ASPECT_RATIO);
        mPlayer.setLayoutParams(playerParams);

        thumbPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11,
                getResources().getDisplayMetrics());
        int frameSize = (screenWidth - 2 * thumbPadding) / FRAME_COUNT;
        frameWidth = frameSize;
        frameHeight = frameSize;

        ViewGroup.LayoutParams flp = mVideoFrameList.getLayoutParams();
        flp.height = frameSize;
        mVideoFrameList.setLayoutParams(flp);
        ViewGroup.LayoutParams rlp = mSlider.getLayoutParams();
        rlp.height = frameSize;
        mSlider.setLayoutParams(rlp);

        ViewGroup.LayoutParams vlp = mVideoRollbackBar.getLayoutParams();
        // The bar is 2 dp taller than the strip, rounded to nearest: 169 + 6 + 0.5 truncates to
        // 175 at density 3.
        vlp.height = (int) (frameSize + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()) + 0.5f); // Add 2dp
        mVideoRollbackBar.setLayoutParams(vlp);

        VideoFrameProvider provider = new VideoFrameProvider(frameWidth, frameHeight);
        frameAdapter = new MultiTypeAdapter();
        frameAdapter.registerProvider(provider);

        // The strip is a fixed list, with no paging, pull to refresh or load-more.
        mVideoFrameList.setHasMore(false);
        mVideoFrameList.setPullRefreshEnabled(false);
        mVideoFrameList.setLoadingMoreEnabled(false);
        mVideoFrameList.setLayoutManager(linearLayoutManager);
        mVideoFrameList.setAdapter(frameAdapter);

        // Must follow the frameWidth and frameHeight assignments above, since FrameExtractor reads
        // them.
        loadFrameThumbnails();
    }

    private void setupToolbar() {
        setTitleBarBackgroundRes(R.color.clip_bg);
        setTitleRes(R.string.video_clip);
        setTitleColor(R.color.white);
    }

    private void setupListeners() {
        // The overlay stub is inflated only while SHOW_SHADER_KEY is true, and its touch listener
        // receives the same prefs.
        final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean isShow = prefs.getBoolean(SHOW_SHADER_KEY, true);
        if (isShow) {
            // Inflate view stub if necessary
            final View stubView = mShaderVS.inflate();
            stubView.setOnTouchListener(new ShaderTouchListener(this, prefs));
        }

        // Listen to player state changes
        mPlayer.setStateListener(new PlayerStateListener(this));

        // Listen to slider range changes
        mSlider.setRangeChangeListener(new RangeChangeListener(this));
    }

    /**
     * Copies the intent path into videoPath, then accepts it only if it names an existing,
     * non-empty regular file whose path contains a dot; clipAndSubmit takes the extension after
     * the last dot.
     */
    private boolean isVideoFileValid() {
        boolean isValid = false;
        final Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_VIDEO_PATH)) {
            videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        }
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if (videoFile.exists() && videoFile.isFile() && videoFile.length() > 0 && videoPath.contains(".")) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Pauses the preview, enforces the 30 to 180 s rule, makes sure the blank music file exists,
     * then either submits the source unchanged or builds and runs an ffmpeg job.
     */
    private void clipAndSubmit() {
        pausePlayback();

        long clipDuration = (clipEndMs - clipStartMs) / MS_PER_SECOND;
        if (clipDuration < MIN_CLIP_SECONDS || clipDuration > MAX_CLIP_SECONDS) {
            ToastUtil.show(getString(R.string.video_clip_no_rule));
            return;
        }

        // Copies the bundled blank_music raw resource to BLANK_MUSIC_PATH whenever that file is
        // missing.
        File file = new File(VideoInfo.BLANK_MUSIC_PATH);
        if (file == null || !file.exists()) {
            StreamUtil.copyStream(getResources().openRawResource(R.raw.blank_music), file);
        }

        boolean isScaled = mPlayer.isScaled();
        boolean isCut = true;
        if (mSlider.getLeftIndex() == 0 && mSlider.getRightIndex() == SLIDER_MAX_PERCENT) {
            isCut = false;
        }

        // With no scaling, no cut, and a source that VideoInfo reports as copyable, the source
        // path itself is submitted and ffmpeg is skipped.
        if (!isScaled && !isCut && videoInfo.canCopyWithoutEncoding()) {
            outputPath = videoPath;
            openSubmitPage();
            return;
        }

        // Output goes to the cache directory under a random UUID with the source's extension, so
        // /sdcard/a.mp4 becomes <uuid>.mp4.
        outputPath = new File(FileUtil.getCacheDirectory(), UUID.randomUUID().toString()
                .concat(videoPath.substring(videoPath.lastIndexOf(".")))).getPath();

        int cores = Runtime.getRuntime().availableProcessors();
        // Base64 text contains no spaces, so the path stays one token when runFfmpegCommand splits
        // the command on spaces, even if the path itself has spaces.
        String inputPlaceHolder = Base64.encodeToString(videoPath.getBytes(), Base64.DEFAULT);
        int clipWidth = mPlayer.getClipWidth();
        int clipHeight = mPlayer.getClipHeight();
        int offsetX = mPlayer.getOffsetX();
        int offsetY = mPlayer.getOffsetY();
        String ffmpegCommand = FfmpegCommandBuilder.build(inputPlaceHolder, clipStartMs,
                clipEndMs, clipWidth, clipHeight, offsetX, offsetY, cores, outputPath,
                videoInfo.canCopyWithoutEncoding(), isScaled, isCut);
        runFfmpegCommand(inputPlaceHolder, ffmpegCommand);
    }

    private void pausePlayback() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pausePlay();
        }
        pauseRollback();
    }

    /**
     * Splits on single spaces and decodes the first token that equals the placeholder back to the
     * real path. It then passes the token array, with a FfmpegResponseHandler holding the original
     * command string; a thrown library exception is only logged.
     */
    private void runFfmpegCommand(String inputPlaceHolder, String ffmpegCommand) {
        try {
            String[] command = ffmpegCommand.split(" ");
            // Put the real input path back in place of its Base64 placeholder
            for (int i = 0, len = command.length; i < len; i++) {
                if (inputPlaceHolder.equals(command[i])) {
                    command[i] = new String(Base64.decode(inputPlaceHolder.getBytes(), Base64.DEFAULT));
                    break;
                }
            }
            ffmpeg.a(command, new FfmpegResponseHandler(this, ffmpegCommand));
        } catch (com.github.hiteshsondhi88.libffmpeg.a.a_2 e) {
            d.a.b_2.e(e.getMessage(), e);
        }
    }

    /**
     * Reports the slider span in seconds (45000 ms gives 45.0), then opens the submit screen with
     * outputPath, which is either the source or the ffmpeg output.
     */
    public void openSubmitPage() {
        StatsReporter.reportDuration((sliderEndMs - sliderStartMs) / 1000.0);
        startActivity(VideoSubmitActivity.createIntent(this, outputPath));
    }

    /**
     * Disposes any earlier load first, so an old load does not keep running beside the new one;
     * the path is mapped through FrameExtractor, the result goes to FrameListConsumer and errors
     * go to FrameLoadErrorConsumer.
     */
    public void loadFrameThumbnails() {
        cancelFrameLoading();
        frameDisposable = b.a.y.just(videoPath)
                .map(new FrameExtractor(this))
                .subscribeOn(b.a.m.a_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .subscribe(new FrameListConsumer(this), new FrameLoadErrorConsumer(this));
    }

    private void initFfmpegLoader() {
        try {
            ffmpeg.a(new FfmpegLoadHandler(this));
        } catch (com.github.hiteshsondhi88.libffmpeg.a.b_2 e) {
            showFfmpegErrorDialog();
        }
    }

    /**
     * A non-cancelable dialog with a single OK button; closing it runs ErrorDialogDismissListener.
     */
    public void showFfmpegErrorDialog() {
        final DialogFactory dialog = new DialogFactory(this);
        dialog.setTitle(R.string.video_clip_ffmpeg_error_title);
        dialog.setMessage(getString(R.string.video_clip_ffmpeg_error_msg));
        dialog.setPositiveButton(getString(R.string.ok), "");
        dialog.setGravity(Gravity.CENTER);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new ErrorDialogDismissListener(this));

        dialog.show();
    }

    private void killFfmpegProcess() {
        if (ffmpeg != null && ffmpeg.c()) {
            ffmpeg.d();
        }
    }

    private void cancelFrameLoading() {
        if (frameDisposable != null && !frameDisposable.isDisposed()) {
            frameDisposable.dispose();
            frameDisposable = null;
        }
    }

    /**
     * Animator pause and resume exist only from API 19, so below that the bar does not animate.
     * The first call builds and starts an animator from the current thumbs; later calls show the
     * bar and resume the paused one.
     */
    final void startRollback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rollbackAnimator == null) {
                createRollbackAnimator();
            } else {
                mVideoRollbackBar.setVisibility(View.VISIBLE);
                rollbackAnimator.resume();
            }
        }
    }

    final void pauseRollback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rollbackAnimator != null) {
                rollbackAnimator.pause();
            }
        }
    }

    /**
     * Drops the animator after cancelling it, so the next startRollback rebuilds it from the
     * thumbs' current positions.
     */
    final void stopRollback() {
        mVideoRollbackBar.setVisibility(View.INVISIBLE);
        mVideoRollbackBar.clearAnimation();
        if (rollbackAnimator != null && rollbackAnimator.isRunning()) {
            rollbackAnimator.cancel();
        }
        rollbackAnimator = null;
    }

    /**
     * Sweeps the bar linearly from the left thumb plus thumbPadding to the right thumb over the
     * clip length, so a 40000 ms clip takes 40 s. Old listeners are removed first so a replaced
     * animator stops reporting.
     */
    private void createRollbackAnimator() {
        if (rollbackAnimator != null) {
            rollbackAnimator.removeAllUpdateListeners();
            rollbackAnimator.removeAllListeners();
        }

        float startX = mSlider.getLeftThumb() + thumbPadding;
        float endX = mSlider.getRightThumb();
        mVideoRollbackBar.setVisibility(View.VISIBLE);
        rollbackAnimator = ValueAnimator
                .ofFloat(startX, endX)
                .setDuration(clipEndMs - clipStartMs);
        rollbackAnimator.setInterpolator(new LinearInterpolator());
        rollbackAnimator.addUpdateListener(rollbackUpdateListener);
        rollbackAnimator.addListener(rollbackAnimatorListener);

        rollbackAnimator.start();
    }

    /**
     * Created once per activity and attached to every animator that createRollbackAnimator builds.
     */
    private final ValueAnimator.AnimatorUpdateListener rollbackUpdateListener
            = new RollbackUpdateListener(this);

    private final Animator.AnimatorListener rollbackAnimatorListener = new RollbackAnimatorListener(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDialogCancel(DialogInterface dialog) {
        killFfmpegProcess();
    }

    @Override
    protected void onDialogDismiss(DialogInterface dialog) {
        killFfmpegProcess();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_VIDEO_PATH, videoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopRollback();
    }

    @Override
    protected int getLoadingLayoutRes() {
        return R.layout.dialog_video_clip;
    }

    @OnClick(R.id.clip_confirm_btn)
    public void action(View view) {
        switch (view.getId()) {
            case R.id.clip_confirm_btn:
                clipAndSubmit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (frameHandler != null && frameHandler.hasMessages(0)) {
            frameHandler.removeMessages(0);
        }
        cancelFrameLoading();
        killFfmpegProcess();
        ffmpeg = null;

        if (rollbackAnimator != null) {
            rollbackAnimator.removeAllUpdateListeners();
            rollbackAnimator.removeAllListeners();
            if (rollbackAnimator.isRunning()) {
                rollbackAnimator.cancel();
            }
            rollbackAnimator = null;
        }
        PlaybackManager.getInstance().release();
    }

    /**
     * Holds the activity weakly so queued messages don't keep it alive. Message what 0 appends
     * msg.obj to frameAdapter, and messages that arrive after the activity is finishing or
     * collected are dropped.
     */
    public static class FrameHandler extends Handler {

        private WeakReference<VideoClipNewActivity> activityRef;

        public FrameHandler(VideoClipNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoClipNewActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 0:
                        activity.frameAdapter.addItem(msg.obj);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }

    /**
     * Ignores its input and calls VideoInfo.extractFrames with FRAME_COUNT frames from 0 to the
     * duration in whole seconds, the video's frame directory, frameHandler and the frame size.
     * Returns null if the activity is gone or finishing.
     */
    private static class FrameExtractor implements b.a.f.h {

        private WeakReference<VideoClipNewActivity> activityRef;

        public FrameExtractor(VideoClipNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<String> apply(Object path) throws Exception {
            VideoClipNewActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity.videoInfo.extractFrames(0L, activity.videoDurationMs / 1000,
                        FRAME_COUNT, FileUtil.getFrameDirectory(activity.videoPath),
                        activity.frameHandler, activity.frameWidth, activity.frameHeight);
            }
            return null;
        }
    }
}
