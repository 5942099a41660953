/*
 * Lets the user trim a local video to between 30 and 180 seconds and then opens the submit screen
 * with the result. onCreate checks the path and the duration, then sets up a TextureView player
 * and a range slider. The slider sits over a strip of six thumbnails, which load in the background
 * and come back through ThumbnailHandler; onCreate also loads the ffmpeg binary. The play icon and
 * a ValueAnimator track the play and pause state; the animator slides a rollback bar between the
 * slider thumbs over the clip's length. On confirm, startClipping either passes the source path
 * straight on or runs an ffmpeg command, and ClipCommandListener then drives the loading dialog
 * and opens VideoSubmitActivity.
 */
package com.baidu.eureka.activity.video.clip;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.activity.video.submit.VideoSubmitActivity;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.io.StreamUtil;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.util.FileUtil;
import com.baidu.eureka.common.util.ToastUtil;
import com.baidu.eureka.common.widget.CircleProgressBar;
import com.baidu.eureka.common.widget.RangeSlider;
import com.baidu.eureka.common.widget.VideoRollbackBar;
import com.baidu.eureka.common.widget.dialog.DialogFactory;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.support.video.PlaybackManager;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

/**
 * Video clip activity
 */

public class VideoClipActivity extends BaseTitleActivity implements VideoPlayerListener {
    private static final int RETRY_COUNT = 3;

    public static final int RESULT_NONE = 0;

    /**
     * Min clip seconds. video shouldn't be trimmed less than the value
     */
    private static final int MIN_CLIP_SECONDS = 30;

    /**
     * Inclusive upper bound in whole seconds; startClipping truncates the selected length, so
     * 180,999 ms counts as 180 and passes.
     */
    private static final int MAX_CLIP_SECONDS = 180;

    /**
     * Scale shared by the slider and the progress bar: a slider spanning the whole video has right
     * index 100, and ffmpeg progress is reported out of 100.
     */
    private static final int PROGRESS_SCALE = 100;

    /**
     * Width over height for the player view and the output frame; a 1280-wide fit gives 1280 /
     * 1.777… = 720 high.
     */
    private static final float ASPECT_RATIO = 16 / 9F;

    /**
     * Key for both the launch intent extra and the saved instance state, so one name restores the
     * path in either case.
     */
    public static final String EXTRA_VIDEO_PATH = "video_path";
    private static final String PREFS_NAME = "video_config";
    /**
     * The shader overlay is shown on entry while this flag reads true, which is its default.
     */
    private static final String PREF_SHOW_SHADER = "isShowShader";
    private static final int MS_PER_SECOND = 1000;
    /**
     * Number of thumbnails extracted, and the number of equal slots the strip width is divided
     * into.
     */
    private static final int FRAME_COUNT = 6;

    @BindView(R.id.clip_player) TextureView mTextureView;
    @BindView(R.id.clip_play_iv) ImageView mPlayerIV;
    @BindView(R.id.clip_video_len) TextView mVideoLenTV;
    @BindView(R.id.clip_range_rv) BKRecyclerView mVideoFrameList;
    @BindView(R.id.clip_range_slider) RangeSlider mSlider;
    @BindView(R.id.clip_video_shader_vs) ViewStub mShaderVS;
    @BindView(R.id.clip_video_rollback_bar) VideoRollbackBar mVideoRollbackBar;

    /**
     * Drives the rollback bar; null means no animation is in progress, so the next play builds a
     * fresh one from the left thumb.
     */
    ValueAnimator progressAnimator;
    /**
     * Created once and reused on every new animator; startRollbackAnimation strips both listeners
     * from the old animator first.
     */
    final private ValueAnimator.AnimatorUpdateListener progressUpdateListener = new ProgressUpdateListener(this);
    final private Animator.AnimatorListener animatorEndListener = new AnimationEndListener(this);

    /**
     * Receives thumbnails produced off the main thread; only what == 0 is handled, which adds
     * msg.obj to the frame strip adapter.
     */
    public static class ThumbnailHandler extends Handler {
        private WeakReference<VideoClipActivity> activityRef;

        public ThumbnailHandler(VideoClipActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoClipActivity activity = activityRef.get();
            // Messages that arrive after the activity is collected or finishing are dropped, so no
            // view is touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.frameAdapter.add(msg.obj);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Handle of the thumbnail load started by loadFrames; cancelFrameLoading disposes and clears
     * it.
     */
    private b.a.c.c_2 loadSubscription;

    private String videoPath;
    private long processStartTime;
    ///thumbnail
    private ThumbnailHandler thumbnailHandler;
    private MultiTypeAdapter frameAdapter;
    private int frameWidth;
    private int frameHeight;

    private FFmpeg ffmpeg;

    /**
     * Package-private so the touch, layout and slider listeners of this package, which are built
     * with this activity, can read and write the drag and thumb state.
     */
    boolean isDragging = false;
    VideoTexturePlayer player;
    /**
     * Selected clip bounds in milliseconds, starting at 0 and the full duration; their difference
     * sets the shown length and the animation length.
     */
    long clipStartMs;
    long clipEndMs;

    /**
     * Parsed from VideoInfo's duration string in onCreate; a non-numeric value throws
     * NumberFormatException there.
     */
    int totalDurationMs;
    private long frameIntervalMs;
    int maxProgress = PROGRESS_SCALE;
    private float pixelsPerMs;

    private String outputPath;
    private VideoInfo videoInfo;
    private int thumbPadding;
    float leftThumbPos;
    float rightThumbPos;
    float lastTouchX;
    float lastTouchY;
    RelativeLayout.LayoutParams rollbackLayoutParams;

    /**
     * Click entry for the two views wired in VideoClipActivity_ViewBinding: the play icon toggles
     * playback and the confirm button starts clipping.
     */
    @OnClick({R.id.clip_play_iv, R.id.clip_confirm_btn})
    public void action(View v) {
        switch (v.getId()) {
            case R.id.clip_play_iv:
                updatePlaybackState();
                break;
            case R.id.clip_confirm_btn:
                startClipping();
                break;
            default:
                break;
        }
    }

    /**
     * Pauses first, then checks the length, prepares the blank music file and works out the output
     * size, and finally takes either the pass-through path or the ffmpeg path.
     */
    private void startClipping() {
        pausePlayback();
        long duration = clipEndMs - clipStartMs;
        // Whole seconds, truncated: 29,999 ms becomes 29 and is rejected, while 30,000 ms becomes
        // 30 and is allowed.
        duration /= 1000;
        if (duration < MIN_CLIP_SECONDS || duration > MAX_CLIP_SECONDS) {
            ToastUtil.show(getString(R.string.video_clip_no_rule));
            return;
        }

        // Copy the bundled blank music out of the raw resources if it is missing
        File blankMusicFile = new File(VideoInfo.BLANK_MUSIC_PATH);
        if (blankMusicFile == null || !blankMusicFile.exists()) {
            StreamUtil.copyToFile(getResources().openRawResource(R.raw.blank_music), blankMusicFile);
        }

        int playerWidth = player.getVideoWidth();
        int playerHeight = player.getVideoHeight();

        // Forces 16:9 along the axis the player fits: a width fit of 1280 gives height 720, and a
        // height fit of 720 gives width 1280; otherwise the raw video size is kept.
        if (player.isWidthFit()) {
            playerHeight = (int) (playerWidth / ASPECT_RATIO);
        } else if (player.isHeightFit()) {
            playerWidth = (int) (playerHeight * ASPECT_RATIO);
        }

        float scaleWidth = player.getScaleX();
        float scaleHeight = player.getScaleY();
        // Scale counts as 1 when it is exactly 1 or within 0.01 of 1, so 0.995
        // still passes. Unscaled, full slider range and a supported format send the source file as
        // is, with no ffmpeg run.
        if ((scaleWidth == 1F || Math.abs(scaleWidth - 1F) < 0.01F)
                && (scaleHeight == 1F || Math.abs(scaleHeight - 1F) < 0.01F)     //There is no scale
                && mSlider.getLeftIndex() == 0 && mSlider.getRightIndex() == PROGRESS_SCALE //no clipping
                && videoInfo.isSupportedFormat()
                ) {
            outputPath = videoPath;
            openSubmitPage();
            return;
        }

        int offsetX = player.getOffsetX();
        int offsetY = player.getOffsetY();

        // A random UUID name keeps each run's output distinct; the source extension is reused,
        // taken from the last dot, and hasValidVideo requires the path to contain one.
        File outputFile = new File(FileUtil.getClipOutputDir(),
                UUID.randomUUID().toString().concat(videoPath.substring(videoPath.lastIndexOf("."))));
        outputPath = outputFile.getPath();

        // Requests one ffmpeg thread per available core.
        int threadCount = Runtime.getRuntime().availableProcessors();

        // The path travels Base64-encoded because executeCommand splits the command on spaces; a
        // raw path with spaces would be cut into several arguments.
        String inputPath = Base64.encodeToString(videoPath.getBytes(), Base64.DEFAULT);

        String command = FfmpegCommandBuilder.buildClipCommand(inputPath, clipStartMs, clipEndMs, playerWidth, playerHeight, offsetX, offsetY, threadCount, outputPath, videoInfo.isSupportedFormat());
        executeCommand(inputPath, command);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thumbnailHandler != null
                && thumbnailHandler.hasMessages(0)) {
            thumbnailHandler.removeMessages(0);
        }
        cancelFrameLoading();
        if (player != null) {
            player.release();
        }
        cancelFfmpeg();
        ffmpeg = null;

        // Listeners are detached before cancel, so cancelling does not call the end listener back
        // into this activity.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }
        PlaybackManager.getInstance().release();
    }

    /**
     * Does nothing when no load is pending or the load is already disposed.
     */
    private void cancelFrameLoading() {
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
    }

    /**
     * startClipping sets outputPath before this runs; it holds either the source path or the
     * ffmpeg output file.
     */
    private void openSubmitPage() {
        Intent intent = VideoSubmitActivity.createIntent(this, outputPath);
        startActivity(intent);
    }

    /**
     * Closing the loading dialog, whether by dismiss or cancel, also stops the clip run through
     * cancelFfmpeg.
     */
    @Override
    protected void onDialogDismiss(DialogInterface dialog) {
        cancelFfmpeg();
    }

    private void cancelFfmpeg() {
        if (ffmpeg != null && ffmpeg.c()) {
            ffmpeg.d();
        }
    }

    @Override
    protected void onDialogCancel(DialogInterface dialog) {
        cancelFfmpeg();
    }

    /**
     * Start and resume both go through updatePlaybackState, which toggles the player before
     * syncing the icon and the animator to the new state.
     */
    @Override
    public void onPlaybackStarted(MediaPlayer mp) {
        updatePlaybackState();
    }

    @Override
    public void onPlaybackResumed(MediaPlayer mp) {
        updatePlaybackState();
    }

    /**
     * Stopping the rollback bar clears progressAnimator, so the next play restarts the bar from
     * the left thumb.
     */
    @Override
    public void onPlaybackPaused(MediaPlayer mp) {
        if (mPlayerIV != null) {
            mPlayerIV.setVisibility(View.VISIBLE);
        }
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
        stopRollbackAnimation();
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        onPlaybackEnded();
    }

    private void onPlaybackEnded() {

    }

    /**
     * Splits on single spaces, puts the real input path back at index 6, and starts ffmpeg with a
     * listener that also keeps the command text; the index has to match where FfmpegCommandBuilder
     * places the input.
     */
    private void executeCommand(final String inputPath, String commandLine) {
        try {
            String[] command = commandLine.split(" ");
            // Put the decoded input path back into its argument slot
            command[6] = new String(Base64.decode(inputPath.getBytes(), Base64.DEFAULT));
            ffmpeg.execute(command, new ClipCommandListener(this, commandLine));
        } catch (FFmpegCommandAlreadyRunningException e) {
            d.a.b_2.e(e.getMessage(), e);
        }
    }

    /**
     * Throws NullPointerException on a null context; a non-activity context gets
     * FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from outside an activity.
     */
    public static void launch(Context context, String videoPath) {
        if (context == null) {
            throw new NullPointerException("context==null");
        }
        Intent intent = new Intent(context, VideoClipActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The duration is checked before any player or ffmpeg work, and setupViews runs last because
     * it reads totalDurationMs and clipStartMs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(EXTRA_VIDEO_PATH);
        }
        // A path restored from saved state skips the file checks; otherwise hasValidVideo reads
        // the intent extra and checks the file.
        if (videoPath == null && !hasValidVideo()) {
            ToastUtil.show(getString(R.string.video_invalid));
            finish();
            return;
        }
        videoInfo = new VideoInfo(videoPath);
        totalDurationMs = Integer.parseInt(videoInfo.getDuration());

        frameIntervalMs = totalDurationMs / 100;
        // Whole seconds, truncated: a 29,500 ms video gives 29, so the screen shows a too-short
        // message and closes.
        long durationSec = totalDurationMs / MS_PER_SECOND;
        if (durationSec < MIN_CLIP_SECONDS) {
            ToastUtil.show(getString(R.string.video_too_short, durationSec));
            finish();
            return;
        }

        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The overlay is inflated from the stub only while the preference is true, and its touch
        // listener receives the preferences.
        if (preferences.getBoolean(PREF_SHOW_SHADER, true)) {
            View shaderView = mShaderVS.inflate();
            shaderView.setOnTouchListener(new ShaderTouchListener(this, preferences));
        }

        thumbnailHandler = new ThumbnailHandler(this);
        ffmpeg = FFmpeg.getInstance(getApplicationContext());
        initFfmpeg();
        int rotation = videoInfo.getRotation();
        // The rotation from the video's metadata is handed to the player.
        player = new VideoTexturePlayer(this, videoPath, this, rotation);
        player.setDuration(totalDurationMs);

        clipStartMs = 0L;
        clipEndMs = totalDurationMs;
        mTextureView.setSurfaceTextureListener(player);
        player.setPivot(0.5F, 0.5F);
        mTextureView.setOnTouchListener(new PlayerTouchListener(this));
        mTextureView.addOnLayoutChangeListener(new PlayerLayoutChangeListener(this));
        mSlider.setRangeChangeListener(new RangeChangeListener(this));
        rollbackLayoutParams = (RelativeLayout.LayoutParams) mVideoRollbackBar.getLayoutParams();
        setTitleBarBackgroundRes(R.color.clip_bg);
        setTitleRes(R.string.video_clip);
        setTitleTextColorRes(R.color.white);
        mVideoLenTV.setText(VideoInfo.formatDuration(clipEndMs - clipStartMs));
        setupViews();
    }

    /**
     * Either an unsupported device, caught here, or FfmpegLoadListener's c() leads to
     * showFfmpegError.
     */
    private void initFfmpeg() {
        try {
            LoadBinaryResponseHandler loadListener = new FfmpegLoadListener(this);
            ffmpeg.loadBinary(loadListener);
        } catch (FFmpegNotSupportedException e) {
            showFfmpegError();
        }
    }

    /**
     * Holds the activity weakly; its c() shows the ffmpeg error dialog unless the activity is gone
     * or finishing.
     */
    private static class FfmpegLoadListener extends LoadBinaryResponseHandler {
        private WeakReference<VideoClipActivity> activityRef;

        public FfmpegLoadListener(VideoClipActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void c() {
            super.c();
            VideoClipActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.showFfmpegError();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with OK as the first button text and an empty
     * second one; its action listener is a DialogDismissListener for this activity.
     */
    private void showFfmpegError() {
        DialogFactory dialogFactory = new DialogFactory(this);
        dialogFactory.setTitle(R.string.video_clip_ffmpeg_error_title);
        dialogFactory.setMessage(getString(R.string.video_clip_ffmpeg_error_msg));
        dialogFactory.setMessageGravity(Gravity.CENTER);
        dialogFactory.setButtonTexts(getString(R.string.ok), "");
        dialogFactory.setCancelable(false);
        dialogFactory.setCanceledOnTouchOutside(false);
        dialogFactory.setActionListener(new DialogDismissListener(this));
        dialogFactory.show();
    }

    @Override
    protected int getLoadingLayoutRes() {
        return R.layout.dialog_video_clip;
    }

    /**
     * Stores the intent path in videoPath as a side effect; it counts as valid when it is an
     * existing, non-empty regular file whose path contains a dot, which startClipping needs for
     * the extension.
     */
    private boolean hasValidVideo() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_VIDEO_PATH)) {
            videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        }
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            return file.exists() && file.isFile() && file.length() > 0 && videoPath.contains(".");
        }
        return false;
    }

    /**
     * Sizes every view from the screen width: at 1080 px and density 3, the player is 1080 × 607
     * and the padding is 33 px. Each of the six square frames is then (1080 − 66) / 6 = 169 px,
     * which also sets the heights of the strip and the slider.
     */
    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) mTextureView.getLayoutParams();
        playerLayoutParams.width = screenWidth;
        playerLayoutParams.height = (int) (screenWidth / ASPECT_RATIO);
        mTextureView.setLayoutParams(playerLayoutParams);
        thumbPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm);
        // Uses the length from clipStartMs, which is 0 here; a 60,000 ms video on a 1080 px screen
        // gives 0.018 px per ms.
        pixelsPerMs = screenWidth * 1F / (totalDurationMs - clipStartMs);
        int spaceHorizontal = screenWidth - thumbPadding * 2;
        int frameWidth = spaceHorizontal / FRAME_COUNT;
        this.frameWidth = frameWidth;
        this.frameHeight = frameWidth;

        ViewGroup.LayoutParams frameLayoutParams = mVideoFrameList.getLayoutParams();
        frameLayoutParams.height = frameWidth;
        mVideoFrameList.setLayoutParams(frameLayoutParams);

        ViewGroup.LayoutParams sliderLayoutParams = mSlider.getLayoutParams();
        sliderLayoutParams.height = frameWidth;
        mSlider.setLayoutParams(sliderLayoutParams);

        ViewGroup.LayoutParams rollbackLayoutParams = mVideoRollbackBar.getLayoutParams();
        // The bar is 2 dp taller than a frame; adding 0.5 before the int cast rounds to the
        // nearest pixel.
        rollbackLayoutParams.height = (int) (frameWidth + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm) + 0.5F);
        mVideoRollbackBar.setLayoutParams(rollbackLayoutParams);

        VideoFrameProvider frameItemProvider = new VideoFrameProvider(frameWidth, frameWidth);
        frameAdapter = new MultiTypeAdapter();
        frameAdapter.register(frameItemProvider);
        mVideoFrameList.setHasMore(false);
        mVideoFrameList.setPullRefreshEnabled(false);
        mVideoFrameList.setLoadingMoreEnabled(false);
        mVideoFrameList.setLayoutManager(layoutManager);
        mVideoFrameList.setAdapter(frameAdapter);
        loadFrames();
    }

    /**
     * Mapping step of the thumbnail load: extracts six frames, from 0 to the duration in whole
     * seconds, into the path's cache dir, passing the handler and the frame size; it returns null
     * when the activity is gone.
     */
    private static class ThumbnailLoader implements b.a.f.h {
        private WeakReference<VideoClipActivity> activityRef;

        @Override
        public Object apply(Object o) throws Exception {
            return loadThumbnails((String) o);
        }

        public ThumbnailLoader(VideoClipActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public List<String> loadThumbnails(String path) {
            VideoClipActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            return activity.videoInfo.extractFrames(0L, activity.totalDurationMs / MS_PER_SECOND, FRAME_COUNT,
                    FileUtil.getFrameCacheDir(activity.videoPath), activity.thumbnailHandler,
                    activity.frameWidth, activity.frameHeight);
        }
    }

    /**
     * Cancels any earlier load first so only one runs. ThumbnailLoader maps the path on the
     * scheduler given to subscribeOn, and results and errors go to FramesConsumer and
     * FramesErrorConsumer on the scheduler given to observeOn.
     */
    public void loadFrames() {
        cancelFrameLoading();
        loadSubscription = b.a.y.just(videoPath)
                .map(new ThumbnailLoader(this))
                .subscribeOn(b.a.m.a_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .subscribe(new FramesConsumer(this),
                        new FramesErrorConsumer(this));
    }

    /**
     * Toggles the player, then matches the icon and the bar to the new state: playing starts a new
     * animator or resumes the paused one, and not playing pauses it. ValueAnimator pause and
     * resume exist from API 19.
     */
    @TargetApi(19)
    private void updatePlaybackState() {
        player.togglePlay();
        mPlayerIV.setVisibility(player.isPlaying() ? View.GONE : View.VISIBLE);
        if (player.isPlaying()) {
            if (progressAnimator == null) {
                startRollbackAnimation();
            } else {
                if (mVideoRollbackBar.getVisibility() == View.INVISIBLE)
                    mVideoRollbackBar.setVisibility(View.VISIBLE);
                progressAnimator.resume();
            }
        } else if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }

    /**
     * Animates the bar linearly from the left thumb plus padding to the right thumb over the clip
     * length, so a 45,000 ms clip moves the bar for 45 s. Old listeners are removed first so a
     * replaced animator cannot report back.
     */
    private void startRollbackAnimation() {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
        }
        float startX = mSlider.getLeftThumb() + thumbPadding;
        float endX = mSlider.getRightThumb();
        if (mVideoRollbackBar.getVisibility() == View.INVISIBLE)
            mVideoRollbackBar.setVisibility(View.VISIBLE);
        progressAnimator = ValueAnimator.ofFloat(startX, endX)
                .setDuration(clipEndMs - clipStartMs);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(progressUpdateListener);
        progressAnimator.addListener(animatorEndListener);

        progressAnimator.start();
    }

    /**
     * Hides the bar, cancels any running animator and always clears the field, so the next play
     * begins from the left thumb.
     */
    private void stopRollbackAnimation() {
        if (mVideoRollbackBar.getVisibility() == View.VISIBLE)
            mVideoRollbackBar.setVisibility(View.INVISIBLE);
        mVideoRollbackBar.clearAnimation();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = null;
    }

    @TargetApi(19)
    private void pausePlayback() {
        player.pause();
        mPlayerIV.setVisibility(View.VISIBLE);
        if (progressAnimator != null) {
            try {
                progressAnimator.pause();
            } catch (NoSuchMethodError ignored) {
            }
        }
    }

    @TargetApi(19)
    final void togglePlayback() {
        if (player.isPlaying()) {
            player.togglePlay();
            if (mPlayerIV.getVisibility() == View.GONE)
                mPlayerIV.setVisibility(View.VISIBLE);
            if (progressAnimator != null) {
                try {
                    progressAnimator.pause();
                } catch (NoSuchMethodError ignored) {
                }
            }
        } else {
            player.play();
            if (mPlayerIV.getVisibility() == View.VISIBLE)
                mPlayerIV.setVisibility(View.GONE);
            if (progressAnimator == null) {
                startRollbackAnimation();
            } else {
                if (mVideoRollbackBar.getVisibility() == View.INVISIBLE)
                    mVideoRollbackBar.setVisibility(View.VISIBLE);
                try {
                    progressAnimator.resume();
                } catch (NoSuchMethodError ignored) {
                }
            }
        }
    }

    /**
     * Handles one ffmpeg run. a() opens the loading dialog, which cannot be cancelled, c(String)
     * feeds its progress bar, a(String) logs and toasts the failure and dismisses the dialog, and
     * b(String) dismisses the dialog and opens the submit page.
     */
    private static class ClipCommandListener extends ExecuteBinaryResponseHandler {
        private static final String TIME_PREFIX = "time=";
        private WeakReference<VideoClipActivity> activityRef;
        private Dialog progressDialog;
        private CircleProgressBar progressBar;
        private String commandLine;

        public ClipCommandListener(VideoClipActivity activity, String commandLine) {
            activityRef = new WeakReference<>(activity);
            this.commandLine = commandLine;
        }

        private VideoClipActivity getActivity() {
            return activityRef.get();
        }

        @Override
        public void a(String message) {
            d.a.b_2.e("video clip failure:" + message);
            // Drops the dialog and bar references so this listener holds no views after the run.
            progressDialog = null;
            progressBar = null;
            VideoClipActivity activity = getActivity();
            if (activity != null) {
                ToastUtil.show(activity.getString(R.string.video_clip_fail));
                activity.dismissLoadingDialog();
            }
        }

        @Override
        public void b(String message) {
            progressDialog = null;
            progressBar = null;
            VideoClipActivity activity = getActivity();
            if (activity != null) {
                activity.dismissLoadingDialog();
                activity.openSubmitPage();
            }
        }

        @Override
        public void c(String message) {
            updateProgress(message);
        }

        private void updateProgress(String message) {
            VideoClipActivity activity = getActivity();
            // Lines without a time= field are ignored.
            if (activity == null || !message.contains("time=")) {
                return;
            }
            int start = message.indexOf(TIME_PREFIX) + TIME_PREFIX.length();
            // Takes the 8 characters after time=, for example 00:01:05 from time=00:01:05.32.
            String timeText = message.substring(start, start + 8);
            long time = VideoInfo.parseTime(timeText);
            // Share of clipEndMs scaled to 100: if parseTime yields 30000 and clipEndMs is 60000,
            // progress is 50.
            int progress = (int) (time * 1F / activity.clipEndMs * PROGRESS_SCALE);

            Dialog progressDialog = this.progressDialog;
            // Looks the bar up in the dialog on first use and caches it; a() must have stored the
            // dialog before this.
            if (progressBar == null) {
                progressBar = progressDialog.findViewById(R.id.clip_progress_bar);
                progressBar.setProgress(0);
            }
            progressBar.setProgress(progress);
        }

        @Override
        public void a() {
            VideoClipActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.processStartTime = System.currentTimeMillis();
            progressDialog = activity.showLoadingDialog(activity.getString(R.string.video_cliping));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void b() {
            VideoClipActivity activity = getActivity();
            if (activity == null) {
                return;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the intent-extra key, so onCreate reads it back from savedInstanceState.
        outState.putString(EXTRA_VIDEO_PATH, videoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen hides and discards the rollback animator, so the next play builds a
        // new one.
        stopRollbackAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
