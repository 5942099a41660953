/*
 * A RelativeLayout that hosts video playback. It builds its own child views (a render view inside
 * a container, a progress bar and info text that start hidden, and a VideoSurfaceView on top) and
 * forwards play, pause, seek and query calls to a NativePlayer. Native callbacks either post a
 * Message to a PlayerHandler or call the registered listener directly, and each new state is
 * cached in playerState, which decides whether seeks and scaling changes reach the player. A seek
 * requested while idle is stored and applied in onPrepared. Process-wide settings such as user
 * agent and headers go straight to NativeLib.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.playback.PlaybackHelper;
import com.baidu.cyberplayer.playback.VideoSurfaceView;
import com.baidu.cyberplayer.playback.config.PlaybackOptions;
import com.baidu.cyberplayer.util.CyberLog;
import com.baidu.cyberplayer.util.FileUtils;

/**
 * One instance acts as the surface callback, click listener, controller target and native player
 * callback, so all of these paths share the same fields.
 */
public class BVideoView extends RelativeLayout implements SurfaceHolder.Callback, View.OnClickListener,
        BMediaController.MediaControllerListener, NativePlayer.PlayerCallback {
    /**
     * Only DECODE_HW (0) is checked in this class, in surfaceCreated; the constructors default
     * decodeMode to DECODE_SW.
     */
    public static final int DECODE_HW = 0;
    public static final int DECODE_SW = 1;
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    public static final int MEDIA_ERROR_IO = -1004;
    public static final int MEDIA_ERROR_MALFORMED = -1007;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
    public static final int MEDIA_ERROR_TIMED_OUT = -110;
    public static final int MEDIA_ERROR_301 = 301;
    public static final int MEDIA_ERROR_302 = 302;
    public static final int MEDIA_ERROR_303 = 303;
    public static final int MEDIA_ERROR_304 = 304;
    public static final int MEDIA_ERROR_305 = 305;
    public static final int MEDIA_ERROR_513 = 513;
    public static final int MEDIA_ERROR_543 = 543;
    public static final int MEDIA_ERROR_546 = 546;
    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;
    public static final int MEDIA_INFO_850 = 850;
    public static final int MEDIA_INFO_851 = 851;
    /**
     * setVideoScalingMode accepts only these two values and falls back to 2 for anything else.
     */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;
    private static final Object sLock = new Object();
    /**
     * Static, so setAppKeys changes the key and secret for every instance at once.
     */
    static String appKey = "";
    static String appSecret = "";
    private final String jarModeTag;
    private final String reflectModeTag;
    boolean autoPlay;
    BMediaController mediaController;
    NativePlayer player;
    RenderView renderView;
    RelativeLayout surfaceContainer;
    int seekTarget;
    /**
     * Last state reported through onPlayerStateChanged, starting at PLAYER_IDLE; onPlay, seekTo,
     * setVideoScalingMode and surfaceDestroyed all branch on it.
     */
    NativePlayer.PlayerState playerState;
    /**
     * Delay in milliseconds before message 4 is posted after a seek completes; seekTo removes a
     * pending one.
     */
    int messageDelay;
    int bufferThreshold;
    /**
     * Reset to 0 at the start of every dispatched touch event.
     */
    int touchCount;
    int decodeMode;
    boolean playOnAttach;
    Handler handler;
    Context context;
    int scalingMode;
    boolean retainLastFrame;
    String videoPath;
    private VideoSurfaceView surfaceView;
    private EmptyActionListener resourceHelper;
    private OnPreparedListener preparedListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnBufferingListener bufferingListener;
    private OnNetworkSpeedListener networkSpeedListener;
    private OnCompletionParamListener completionParamListener;
    private String packageName;
    private ProgressBar progressBar;
    private TextView infoText;
    private TextView hintText;
    /**
     * Pending seek in seconds, recorded when seekTo is called while idle; onPrepared seeks only
     * when it is above 0, so 0 means no pending seek.
     */
    private double seekPosition;
    private boolean released;
    /**
     * Created lazily and only once by createPlaybackHelper; until then error and seek
     * notifications skip it.
     */
    PlaybackHelper playbackHelper;
    private boolean autoStart;
    private boolean paused;
    private long startTime;

    /**
     * Static pass-through to the private setInfoText, callable from other classes in this package.
     */
    static void access$1600(BVideoView view, String text) {
        view.setInfoText(text);
    }

    /**
     * Static pass-through to the private setProgressVisible.
     */
    static void access$1700(BVideoView view, boolean visible) {
        view.setProgressVisible(visible);
    }

    /**
     * Static pass-through to the private setInfoVisible.
     */
    static void access$2100(BVideoView view, boolean visible) {
        view.setInfoVisible(visible);
    }

    /**
     * Takes the package name from the context and does not set library directories, unlike the
     * constructors that take a package name.
     */
    public BVideoView(Context context) {
        super(context);
        this.jarModeTag = "CyberPlayer_Used_By_JarAndSo_Mode";
        this.reflectModeTag = "CyberPlayer_Used_By_Reflect_Mode";
        this.player = null;
        this.renderView = null;
        this.surfaceContainer = null;
        this.seekTarget = 0;
        this.playerState = NativePlayer.PlayerState.PLAYER_IDLE;
        this.autoPlay = true;
        this.autoStart = true;
        this.preparedListener = null;
        this.completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.bufferingListener = null;
        this.networkSpeedListener = null;
        this.completionParamListener = null;
        this.startTime = System.currentTimeMillis();
        this.messageDelay = 200;
        this.bufferThreshold = 30;
        this.touchCount = 0;
        this.seekCompleteListener = null;
        this.progressBar = null;
        this.infoText = null;
        this.hintText = null;
        this.seekPosition = 0.0D;
        this.decodeMode = 1;
        this.playOnAttach = false;
        this.surfaceView = null;
        // The handler is created before init so it exists before any callback can arrive.
        this.handler = new PlayerHandler(this);
        this.scalingMode = 2;
        this.retainLastFrame = false;
        this.released = false;
        // context must be set before init, because setupViews builds every child view from
        // this.context.
        this.context = context;
        this.packageName = context.getPackageName();
        this.init();
        CyberLog.debug("CyberPlayer_Used_By_JarAndSo_Mode");
    }

    public BVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.jarModeTag = "CyberPlayer_Used_By_JarAndSo_Mode";
        this.reflectModeTag = "CyberPlayer_Used_By_Reflect_Mode";
        this.player = null;
        this.renderView = null;
        this.surfaceContainer = null;
        this.seekTarget = 0;
        this.playerState = NativePlayer.PlayerState.PLAYER_IDLE;
        this.autoPlay = true;
        this.autoStart = true;
        this.preparedListener = null;
        this.completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.bufferingListener = null;
        this.networkSpeedListener = null;
        this.completionParamListener = null;
        this.startTime = System.currentTimeMillis();
        this.messageDelay = 200;
        this.bufferThreshold = 30;
        this.touchCount = 0;
        this.seekCompleteListener = null;
        this.progressBar = null;
        this.infoText = null;
        this.hintText = null;
        this.seekPosition = 0.0D;
        this.decodeMode = 1;
        this.playOnAttach = false;
        this.surfaceView = null;
        this.handler = new PlayerHandler(this);
        this.scalingMode = 2;
        this.retainLastFrame = false;
        this.released = false;
        this.context = context;
        this.packageName = context.getPackageName();
        this.init();
        CyberLog.debug("CyberPlayer_Used_By_JarAndSo_Mode");
    }

    public BVideoView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.jarModeTag = "CyberPlayer_Used_By_JarAndSo_Mode";
        this.reflectModeTag = "CyberPlayer_Used_By_Reflect_Mode";
        this.player = null;
        this.renderView = null;
        this.surfaceContainer = null;
        this.seekTarget = 0;
        this.playerState = NativePlayer.PlayerState.PLAYER_IDLE;
        this.autoPlay = true;
        this.autoStart = true;
        this.preparedListener = null;
        this.completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.bufferingListener = null;
        this.networkSpeedListener = null;
        this.completionParamListener = null;
        this.startTime = System.currentTimeMillis();
        this.messageDelay = 200;
        this.bufferThreshold = 30;
        this.touchCount = 0;
        this.seekCompleteListener = null;
        this.progressBar = null;
        this.infoText = null;
        this.hintText = null;
        this.seekPosition = 0.0D;
        this.decodeMode = 1;
        this.playOnAttach = false;
        this.surfaceView = null;
        this.handler = new PlayerHandler(this);
        this.scalingMode = 2;
        this.retainLastFrame = false;
        this.released = false;
        this.context = context;
        this.packageName = context.getPackageName();
        this.init();
        CyberLog.debug("CyberPlayer_Used_By_JarAndSo_Mode");
    }

    /**
     * Uses the caller's package name instead of the context's, then derives the native library and
     * files directories from it after building the views.
     */
    public BVideoView(Context context, AttributeSet attributeSet, int defStyle, String packageName) {
        super(context, attributeSet, defStyle);
        this.jarModeTag = "CyberPlayer_Used_By_JarAndSo_Mode";
        this.reflectModeTag = "CyberPlayer_Used_By_Reflect_Mode";
        this.player = null;
        this.renderView = null;
        this.surfaceContainer = null;
        this.seekTarget = 0;
        this.playerState = NativePlayer.PlayerState.PLAYER_IDLE;
        this.autoPlay = true;
        this.autoStart = true;
        this.preparedListener = null;
        this.completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.bufferingListener = null;
        this.networkSpeedListener = null;
        this.completionParamListener = null;
        this.startTime = System.currentTimeMillis();
        this.messageDelay = 200;
        this.bufferThreshold = 30;
        this.touchCount = 0;
        this.seekCompleteListener = null;
        this.progressBar = null;
        this.infoText = null;
        this.hintText = null;
        this.seekPosition = 0.0D;
        this.decodeMode = 1;
        this.playOnAttach = false;
        this.surfaceView = null;
        this.handler = new PlayerHandler(this);
        this.scalingMode = 2;
        this.retainLastFrame = false;
        this.released = false;
        this.context = context;
        this.packageName = packageName;
        this.init();
        // Runs after init; does nothing when packageName is null.
        this.initLibDirs();
        CyberLog.debug("CyberPlayer_Used_By_Reflect_Mode");
    }

    /**
     * Same setup as the four-argument constructor, without a default style.
     */
    public BVideoView(Context context, AttributeSet attributeSet, String packageName) {
        super(context, attributeSet);
        this.jarModeTag = "CyberPlayer_Used_By_JarAndSo_Mode";
        this.reflectModeTag = "CyberPlayer_Used_By_Reflect_Mode";
        this.player = null;
        this.renderView = null;
        this.surfaceContainer = null;
        this.seekTarget = 0;
        this.playerState = NativePlayer.PlayerState.PLAYER_IDLE;
        this.autoPlay = true;
        this.autoStart = true;
        this.preparedListener = null;
        this.completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.bufferingListener = null;
        this.networkSpeedListener = null;
        this.completionParamListener = null;
        this.startTime = System.currentTimeMillis();
        this.messageDelay = 200;
        this.bufferThreshold = 30;
        this.touchCount = 0;
        this.seekCompleteListener = null;
        this.progressBar = null;
        this.infoText = null;
        this.hintText = null;
        this.seekPosition = 0.0D;
        this.decodeMode = 1;
        this.playOnAttach = false;
        this.surfaceView = null;
        this.handler = new PlayerHandler(this);
        this.scalingMode = 2;
        this.retainLastFrame = false;
        this.released = false;
        this.context = context;
        this.packageName = packageName;
        this.init();
        this.initLibDirs();
        CyberLog.debug("CyberPlayer_Used_By_Reflect_Mode");
    }

    /**
     * Same setup as the four-argument constructor, without attributes or style.
     */
    public BVideoView(Context context, String packageName) {
        super(context);
        this.jarModeTag = "CyberPlayer_Used_By_JarAndSo_Mode";
        this.reflectModeTag = "CyberPlayer_Used_By_Reflect_Mode";
        this.player = null;
        this.renderView = null;
        this.surfaceContainer = null;
        this.seekTarget = 0;
        this.playerState = NativePlayer.PlayerState.PLAYER_IDLE;
        this.autoPlay = true;
        this.autoStart = true;
        this.preparedListener = null;
        this.completionListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.bufferingListener = null;
        this.networkSpeedListener = null;
        this.completionParamListener = null;
        this.startTime = System.currentTimeMillis();
        this.messageDelay = 200;
        this.bufferThreshold = 30;
        this.touchCount = 0;
        this.seekCompleteListener = null;
        this.progressBar = null;
        this.infoText = null;
        this.hintText = null;
        this.seekPosition = 0.0D;
        this.decodeMode = 1;
        this.playOnAttach = false;
        this.surfaceView = null;
        this.handler = new PlayerHandler(this);
        this.scalingMode = 2;
        this.retainLastFrame = false;
        this.released = false;
        this.context = context;
        this.packageName = packageName;
        this.init();
        this.initLibDirs();
        CyberLog.debug("CyberPlayer_Used_By_Reflect_Mode");
    }

    /**
     * Each setter replaces the previous listener; passing null stops delivery, because every
     * callback checks for null first.
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    /**
     * This listener is called directly from onBufferingProgress, on whatever thread delivers that
     * callback, not through the handler.
     */
    public void setOnPlayingBufferCacheListener(OnBufferingListener onBufferingListener) {
        this.bufferingListener = onBufferingListener;
    }

    public void setOnNetworkSpeedListener(OnNetworkSpeedListener onNetworkSpeedListener) {
        this.networkSpeedListener = onNetworkSpeedListener;
    }

    public void setOnCompletionWithParamListener(OnCompletionParamListener onCompletionParamListener) {
        this.completionParamListener = onCompletionParamListener;
    }

    /**
     * Static; takes effect for all instances, including ones already created.
     */
    public static void setAppKeys(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    /**
     * Static forward to NativeLib; touches no instance state.
     */
    public static void setNativeLibsDirectory(String directory) {
        NativeLib.setNativeLibsDirectory(directory);
    }

    public static void setNativeLibs(String first, String second) {
        NativeLib.setNativeLibs(first, second);
    }

    /**
     * Stored only; surfaceCreated reads it, so it must be set before the surface is created to
     * choose the hardware path.
     */
    public void setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
    }

    /**
     * Forwarded to NativeLib rather than to this instance's player.
     */
    public void setUserAgent(String userAgent) {
        NativeLib.setUserAgent(userAgent);
    }

    public void setRequestHeader(String name, String value) {
        NativeLib.setRequestHeader(name, value);
    }

    public void setCacheBufferSize(long size) {
        NativeLib.setCacheBufferSize(size);
    }

    public void setCustomHttpHeader(String header) {
        NativeLib.setCustomHttpHeader(header);
    }

    /**
     * Converts the stored videoPath through FileUtils; videoPath stays null until setVideoPath is
     * called.
     */
    public String getPlayUrl() {
        return FileUtils.toPlayUrl(this.videoPath);
    }

    /**
     * For example, package "com.example.app" gives "/data/data/com.example.app/lib" and
     * "/data/data/com.example.app/files".
     */
    private void initLibDirs() {
        if (this.packageName != null) {
            NativePlayer.setLibraryPath("/data/data/" + this.packageName + "/lib");
            NativePlayer.setFilesPath("/data/data/" + this.packageName + "/files");
        }
    }

    private void init() {
        setupViews();
    }

    /**
     * Builds a root layout that fills this view and holds three children in order: the render
     * container, a vertically centered overlay with the progress bar and info text, and the
     * surface view. Children added later draw above earlier ones.
     */
    private void setupViews() {
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        addView(relativeLayout, new RelativeLayout.LayoutParams(-1, -1));
        this.surfaceContainer = new RelativeLayout(this.context);
        // The container wraps its content (-2 is WRAP_CONTENT), so its size follows the render
        // view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        relativeLayout.addView(this.surfaceContainer, layoutParams);
        RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 15 is CENTER_VERTICAL; the overlay spans the full width (-1 is MATCH_PARENT).
        layoutParams2.addRule(15);
        relativeLayout.addView(relativeLayout2, layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 is CENTER_IN_PARENT, which centers the progress bar inside the overlay.
        layoutParams3.addRule(13);
        this.progressBar = new ProgressBar(this.context);
        this.progressBar.setMax(100);
        this.progressBar.setProgress(10);
        this.progressBar.setSecondaryProgress(100);
        // Visibility 8 is GONE; the bar stays hidden until setProgressVisible(true).
        this.progressBar.setVisibility(8);
        relativeLayout2.addView(this.progressBar, layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams4.addRule(15);
        // Rules 15 and 9 center the info text vertically and align it to the parent's left edge.
        layoutParams4.addRule(9);
        this.infoText = new TextView(this.context);
        // -1 as an ARGB int is opaque white; gravity 1 centers the text horizontally.
        this.infoText.setTextColor(-1);
        this.infoText.setVisibility(8);
        this.infoText.setGravity(1);
        relativeLayout2.addView(this.infoText, layoutParams4);
        // The render view is the target passed to openVideo in surfaceCreated.
        this.renderView = new RenderView(this.context);
        this.surfaceContainer.addView(this.renderView);
        // Added last, so it draws above the render container and overlay; the same instance is
        // handed to PlaybackHelper.
        this.surfaceView = new VideoSurfaceView(this.context);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout.addView(this.surfaceView, layoutParams5);
    }

    private void setInfoText(String text) {
        this.infoText.setText(text);
    }

    /**
     * Switches only between GONE (8) and VISIBLE (0), skipping redundant calls; a bar in the
     * INVISIBLE state is left unchanged either way.
     */
    private void setProgressVisible(boolean visible) {
        if (visible) {
            if (this.progressBar.getVisibility() == 8) {
                this.progressBar.setVisibility(0);
            }
        } else if (this.progressBar.getVisibility() == 0) {
            this.progressBar.setVisibility(8);
        }
    }

    /**
     * Same GONE/VISIBLE toggle as setProgressVisible, applied to the info text.
     */
    private void setInfoVisible(boolean visible) {
        if (visible) {
            if (this.infoText.getVisibility() == 8) {
                this.infoText.setVisibility(0);
            }
        } else if (this.infoText.getVisibility() == 0) {
            this.infoText.setVisibility(8);
        }
    }

    public void setLogLevel(int level) {
        NativeLib.setLogLevel(level);
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    public void setRetainLastFrame(boolean retain) {
        this.retainLastFrame = retain;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    public void setAutoPlay(boolean enabled) {
        this.autoPlay = enabled;
    }

    /**
     * For example, mode 5 becomes 2. While idle the mode is only stored, and surfaceCreated
     * applies it on the hardware path; otherwise it goes to the player at once.
     */
    public void setVideoScalingMode(int mode) {
        if (mode == 1 || mode == 2) {
            this.scalingMode = mode;
        } else {
            this.scalingMode = 2;
        }
        if (this.playerState != NativePlayer.PlayerState.PLAYER_IDLE) {
            this.player.setVideoScalingMode(this.scalingMode);
        }
    }

    /**
     * Posts message 2 only while the cached state is idle. That state changes only when the player
     * reports back, so two quick calls can post two messages.
     */
    @Override
    public void onPlay() {
        if (this.playerState == NativePlayer.PlayerState.PLAYER_IDLE) {
            this.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onPause() {
        // All controller commands do nothing without a player instead of throwing.
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void onStop() {
        if (this.player != null) {
            this.player.stop();
        }
    }

    public void onRelease() {
        if (this.player != null) {
            this.player.release();
        }
    }

    /**
     * While idle the position is kept for onPrepared. Otherwise any pending post-seek message 4 is
     * dropped before seeking. In both cases the helper is told the target in milliseconds, e.g.
     * 12.5 becomes 12500.
     */
    @Override
    public void seekTo(double position) {
        if (this.playerState == NativePlayer.PlayerState.PLAYER_IDLE) {
            this.seekPosition = position;
        } else if (this.player != null) {
            this.handler.removeMessages(4);
            this.player.seekTo(position);
        }
        this.onSeekPosition((int)(1000.0 * position));
    }

    /**
     * Casting to int drops the fraction; returns 0 without a player.
     */
    public int getDuration() {
        return this.player != null ? (int)this.player.getDuration() : 0;
    }

    /**
     * Returns 0 without a player; the index goes to the player unchanged.
     */
    public int getPositionAt(int index) {
        return this.player != null ? (int)this.player.getPositionAt(index) : 0;
    }

    /**
     * Returns null, not an empty string, when there is no player.
     */
    public String getNativeVersion() {
        return this.player != null ? this.player.getVersion() : null;
    }

    @Override
    public int getCurrentPosition() {
        return this.player != null ? (int)this.player.getCurrentPosition() : 0;
    }

    /**
     * Multiplies seconds by 1000 and truncates, e.g. 3.2567 becomes 3256.
     */
    public long getCurrentPositionInMsec() {
        return this.player != null ? (long)(1000.0 * this.player.getCurrentPosition()) : 0L;
    }

    /**
     * No-op until a controller is set through setMediaController.
     */
    final void updateProgress(int progress) {
        if (this.mediaController != null) {
            this.mediaController.setProgress(progress);
        }
    }

    /**
     * Adds 10 before passing the value on, so 50 is shown as 60.
     */
    final void updateCache(int cache) {
        if (this.mediaController != null) {
            this.mediaController.setCache(cache + 10);
        }
    }

    /**
     * Resets touchCount before normal dispatch and returns the result of super's dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        this.touchCount = 0;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    /**
     * On ACTION_DOWN (0) it toggles the controller between shown and hidden. Returning false on
     * that down event means this view gets no further events of the same gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0 && this.mediaController != null) {
            if (this.mediaController.getVisibility() == 0) {
                this.mediaController.hide();
            } else {
                this.mediaController.show();
            }
        }
        super.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    /**
     * Only the hardware path opens the video here, and it sets the scaling mode before opening so
     * the player has it from the start.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (this.decodeMode == 0) {
            this.player.setVideoScalingMode(this.scalingMode);
            this.player.openVideo(this.videoPath, this.renderView);
        }
    }

    /**
     * Releases the player only when it has left the idle state.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.player != null && this.playerState != NativePlayer.PlayerState.PLAYER_IDLE) {
            this.player.release();
        }
    }

    /**
     * The state is cached right away on the calling thread, so later checks see it before the
     * handler runs; it is then posted as message 3. The two extra ints are not used.
     */
    @Override
    public void onPlayerStateChanged(NativePlayer.PlayerState playerState, int extra1, int extra2) {
        this.playerState = playerState;
        if (this.handler != null) {
            Message message = new Message();
            message.what = 3;
            message.obj = playerState;
            this.handler.sendMessage(message);
        }
    }

    /**
     * Forwarded only through the handler as message 5, with the event as the message object.
     */
    @Override
    public void onPlayerEvent(NativePlayer.PlayerEvent playerEvent) {
        if (this.handler != null) {
            Message message = new Message();
            message.what = 5;
            message.obj = playerEvent;
            this.handler.sendMessage(message);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    /**
     * The percentage goes two ways: as arg1 of handler message 6, and directly to the buffering
     * listener.
     */
    @Override
    public void onBufferingProgress(int percent) {
        if (this.handler != null) {
            Message message = new Message();
            message.what = 6;
            message.arg1 = percent;
            this.handler.sendMessage(message);
        }
        if (this.bufferingListener != null) {
            this.bufferingListener.onBufferingUpdate(percent);
        }
    }

    /**
     * Dropped when no speed listener is set.
     */
    @Override
    public void onNetworkSpeed(int speed) {
        if (this.networkSpeedListener != null) {
            this.networkSpeedListener.onNetworkSpeed(speed);
        }
    }

    /**
     * Both dimension getters return 0 without a player.
     */
    public int getVideoWidth() {
        return this.player != null ? this.player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return this.player != null ? this.player.getVideoHeight() : 0;
    }

    /**
     * Message 4 is posted after messageDelay ms (200 by default), while the listener is called at
     * once; a seekTo in between cancels the delayed message.
     */
    @Override
    public void onSeekComplete() {
        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(4, this.messageDelay);
        }
        if (this.seekCompleteListener != null) {
            this.seekCompleteListener.onSeekComplete();
        }
    }

    /**
     * A set error listener takes precedence: its result is returned and the helper is not called.
     * Without one the helper handles the error, if present, and false is returned.
     */
    @Override
    public boolean onError(int what, int extra) {
        boolean handled = false;
        if (this.errorListener != null) return this.errorListener.onError(what, extra);
        if (this.playbackHelper != null) {
            this.playbackHelper.handleError();
        }
        return handled;
    }

    /**
     * The controller is stored even if already bound, but it is wired to this view and given the
     * current state only when unbound. Passing null detaches it, so the progress and cache updates
     * become no-ops.
     */
    public void setMediaController(BMediaController bMediaController) {
        this.mediaController = bMediaController;
        if (bMediaController != null && !bMediaController.isBound()) {
            this.mediaController.setMediaPlayerControl(this);
            this.mediaController.updatePlayerState(this.playerState);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.resourceHelper.getIdentifier("baiduvideoview")) {
        }
    }

    @Override
    public boolean isPlaying() {
        return this.player != null ? this.player.isPlaying() : false;
    }

    /**
     * The pending seek runs before the prepared listener and is then cleared, so a later prepare
     * does not repeat it.
     */
    @Override
    public void onPrepared() {
        if (this.seekPosition > 0.0) {
            this.player.seekTo(this.seekPosition);
            this.seekPosition = 0.0;
        }
        if (this.preparedListener != null) {
            this.preparedListener.onPrepared();
        }
    }

    /**
     * The listener runs before message 8 is posted to the handler.
     */
    @Override
    public void onCompletion() {
        if (this.completionListener != null) {
            this.completionListener.onCompletion();
        }
        this.handler.sendEmptyMessage(8);
    }

    /**
     * Delivered only to the listener; nothing is posted to the handler.
     */
    @Override
    public void onCompletionParam(int param) {
        if (this.completionParamListener != null) {
            this.completionParamListener.onCompletionParam(param);
        }
    }

    /**
     * The listener's boolean result is ignored.
     */
    @Override
    public void onInfo(int what, int extra) {
        if (this.infoListener != null) {
            this.infoListener.onInfo(what, extra);
        }
    }

    /**
     * Builds the helper with this view and the surface view the first time; later calls return the
     * same helper and ignore their options.
     */
    public PlaybackHelper createPlaybackHelper(PlaybackOptions playbackOptions) {
        if (this.playbackHelper == null) {
            this.playbackHelper = new PlaybackHelper(this.context, this, this.surfaceView, playbackOptions);
        }
        return this.playbackHelper;
    }

    /**
     * Receives milliseconds from seekTo; without a helper it does nothing.
     */
    final void onSeekPosition(int positionMs) {
        if (this.playbackHelper != null) {
            this.playbackHelper.onSeek(positionMs);
        }
    }



    public interface OnCompletionParamListener {
        void onCompletionParam(int param);
    }

    public interface OnNetworkSpeedListener {
        void onNetworkSpeed(int speed);
    }

    public interface OnBufferingListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    /**
     * The return value is discarded by onInfo.
     */
    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    /**
     * The return value becomes the result of this view's onError.
     */
    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

}
